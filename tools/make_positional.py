#!/usr/bin/env python3
"""Builds /positional_data__general.bin from src/main/data/positional_data__general.txt.

Usage: python3 tools/make_positional.py <assets_out_dir>

The file is little-endian 32-bit words: version, number of data sets, lines per set, flags, then
three sets of that many lines (0 landscape, 1 unused, 2 portrait). Each line holds a signed
position in bits 31..8 and flags in the low byte: 4 adds half, 8 the whole screen width, and
bit 1 takes the height instead.
"""
import os
import re
import struct
import sys

SOURCE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'data',
                      'positional_data__general.txt')
LINES = 284
VALUE = re.compile(r'^(?:([WH])(/2)?)?([+-]?\d+)?$')


def word(text):
    m = VALUE.match(text)
    if not m or (m.group(1) is None and m.group(3) is None):
        raise ValueError('bad value: ' + text)
    flags = 0
    if m.group(1):
        flags = 4 if m.group(2) else 8
        if m.group(1) == 'H':
            flags |= 2
    base = int(m.group(3) or 0)
    return ((base << 8) | flags) & 0xFFFFFFFF


def main():
    land = [0] * LINES
    port = [0] * LINES
    for line in open(SOURCE):
        line = line.split('#', 1)[0].split()
        if not line:
            continue
        n = int(line[0])
        land[n] = word(line[1])
        port[n] = word(line[2])
    words = [1, 3, LINES, 0] + land + land + port
    with open(os.path.join(sys.argv[1], 'positional_data__general.bin'), 'wb') as f:
        f.write(struct.pack('<%dI' % len(words), *words))


main()
