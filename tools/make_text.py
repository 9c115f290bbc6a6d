#!/usr/bin/env python3
"""Builds the game's Huffman-packed text from src/main/data/text_*.txt.

Usage: python3 tools/make_text.py <assets_out_dir> [<server_content_dir>]

Each source line is "id<TAB>text" (blank lines and lines starting with '#' are skipped); ids not
listed are empty strings. The text is taken as written: '\\' is the game's paragraph break.

Writes, for language "eng":
  huffman_data_eng               the table read by GS60_Applet.Huffman_*: 10 bits entry_size,
                                 then the tree in preorder, every node entry_size+1 bits: a leaf
                                 is 1 + character, an inner node 0 + number of nodes in its
                                 0-branch (which follows it; the 1-branch comes after that).
  text_global_eng                file 0 and
  text_builtin_mktg_update_eng   file 1 (GS60_ExternalText): 16 bits entry count, 24 bits bit
                                 offset of each entry, then the codes, each ended by character 0.
Bits are written most significant first, as GS60_BitStreamReader reads them.

Usage with a second argument, the server stand-in's content folder (a copy of stubs/content):
  each content pack's mktg/<version>/text_mktg_update_eng.txt is replaced by the pack's
  text_mktg_update_eng, file 1 after a download, and its table huffman_data_mktg_eng.
"""
import glob
import heapq
import os
import sys

LANG = "eng"
DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "data")
FILES = [("text_global_", "text_global_eng.txt"), ("text_builtin_mktg_update_", "text_builtin_mktg_update_eng.txt")]


class Bits:
    def __init__(self):
        self.bits = []

    def put(self, value, n):
        for i in range(n - 1, -1, -1):
            self.bits.append((value >> i) & 1)

    def tobytes(self):
        b = self.bits + [0] * (-len(self.bits) % 8)
        return bytes(int("".join(map(str, b[i:i + 8])), 2) for i in range(0, len(b), 8))


def read_source(path):
    entries = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\r\n")
            if not line or line.startswith("#"):
                continue
            num, text = line.split("\t", 1)
            entries[int(num)] = text
    return [entries.get(i, "") for i in range(max(entries) + 1)]


def build_tree(strings):
    freq = {}
    for s in strings:
        for c in s + "\0":
            freq[c] = freq.get(c, 0) + 1
    heap = [(n, i, c) for i, (c, n) in enumerate(sorted(freq.items()))]
    heapq.heapify(heap)
    order = len(heap)
    while len(heap) > 1:
        n0, _, a = heapq.heappop(heap)
        n1, _, b = heapq.heappop(heap)
        heapq.heappush(heap, (n0 + n1, order, (a, b)))
        order += 1
    return heap[0][2]


def encode_table(tree):
    codes, nodes = {}, []

    def walk(node, code):
        if isinstance(node, str):
            codes[node] = code
            nodes.append((1, ord(node)))
            return 1
        at = len(nodes)
        nodes.append(None)
        left = walk(node[0], code + "0")
        nodes[at] = (0, left)
        return 1 + left + walk(node[1], code + "1")

    walk(tree, "")
    entry_size = max(max(v for _, v in nodes).bit_length(), 1)
    bits = Bits()
    bits.put(entry_size, 10)
    for flag, value in nodes:
        bits.put(flag, 1)
        bits.put(value, entry_size)
    return bits.tobytes(), codes


def encode_file(strings, codes):
    body = Bits()
    starts = []
    for s in strings:
        starts.append(len(body.bits))
        for c in s + "\0":
            body.bits.extend(int(b) for b in codes[c])
    head = 16 + 24 * len(strings)
    out = Bits()
    out.put(len(strings), 16)
    for start in starts:
        out.put(head + start, 24)
    out.bits.extend(body.bits)
    return out.tobytes()


def encode(named_strings):
    """named_strings: {asset_name: [text, ...]}; returns (table, {asset_name: file_bytes})."""
    table, codes = encode_table(build_tree([s for v in named_strings.values() for s in v]))
    return table, {name: encode_file(v, codes) for name, v in named_strings.items()}


def main():
    out_dir = sys.argv[1]
    named = {prefix + LANG: read_source(os.path.join(DATA, src)) for prefix, src in FILES}
    table, files = encode(named)
    with open(os.path.join(out_dir, "huffman_data_" + LANG), "wb") as f:
        f.write(table)
    for name, data in files.items():
        with open(os.path.join(out_dir, name), "wb") as f:
            f.write(data)
    packs = glob.glob(os.path.join(sys.argv[2], "mktg", "*", "text_mktg_update_" + LANG + ".txt")) if len(sys.argv) > 2 else []
    for src in packs:
        table, files = encode({"text_mktg_update_" + LANG: read_source(src)})
        with open(os.path.join(os.path.dirname(src), "huffman_data_mktg_" + LANG), "wb") as f:
            f.write(table)
        with open(os.path.join(os.path.dirname(src), "text_mktg_update_" + LANG), "wb") as f:
            f.write(files["text_mktg_update_" + LANG])
        os.remove(src)


if __name__ == "__main__":
    main()
