package com.pellerio.bj2free;

class GS60_Android_Tapjoy
{
	public void updateTapjoyPoints() {}
	public void showTapjoyOffers() {}
}
