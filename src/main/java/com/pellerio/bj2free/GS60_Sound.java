package com.pellerio.bj2free;

class GS60_Sound
{
}
