#!/usr/bin/env python3
"""Draws the placeholder art once: python3 tools/placeholder_art.py <assets_dir> [<content_dir>]

Plain shapes in distinct colours, sized as the drawing and hit-testing code reads them (sprite
sheets as frames x frame size), with a word on the buttons whose label is part of their art. The
free card backs and casinos go to <assets_dir>; the art of the store items that are bought and
downloaded goes to <content_dir>/items/<item id>/ (the game server stand-in's item packs).
Not run by the build: the PNGs are committed.
"""
import os
import struct
import sys
import zlib

FONT = {
    'A': "01110 10001 10001 11111 10001 10001 10001", 'B': "11110 10001 10001 11110 10001 10001 11110",
    'C': "01110 10001 10000 10000 10000 10001 01110", 'D': "11110 10001 10001 10001 10001 10001 11110",
    'E': "11111 10000 10000 11110 10000 10000 11111", 'F': "11111 10000 10000 11110 10000 10000 10000",
    'G': "01110 10001 10000 10111 10001 10001 01111", 'H': "10001 10001 10001 11111 10001 10001 10001",
    'I': "01110 00100 00100 00100 00100 00100 01110", 'J': "00111 00010 00010 00010 00010 10010 01100",
    'K': "10001 10010 10100 11000 10100 10010 10001", 'L': "10000 10000 10000 10000 10000 10000 11111",
    'M': "10001 11011 10101 10101 10001 10001 10001", 'N': "10001 10001 11001 10101 10011 10001 10001",
    'O': "01110 10001 10001 10001 10001 10001 01110", 'P': "11110 10001 10001 11110 10000 10000 10000",
    'Q': "01110 10001 10001 10001 10101 10010 01101", 'R': "11110 10001 10001 11110 10100 10010 10001",
    'S': "01111 10000 10000 01110 00001 00001 11110", 'T': "11111 00100 00100 00100 00100 00100 00100",
    'U': "10001 10001 10001 10001 10001 10001 01110", 'V': "10001 10001 10001 10001 10001 01010 00100",
    'W': "10001 10001 10001 10101 10101 10101 01010", 'X': "10001 10001 01010 00100 01010 10001 10001",
    'Y': "10001 10001 01010 00100 00100 00100 00100", 'Z': "11111 00001 00010 00100 01000 10000 11111",
    '0': "01110 10001 10011 10101 11001 10001 01110", '1': "00100 01100 00100 00100 00100 00100 01110",
    '2': "01110 10001 00001 00010 00100 01000 11111", '3': "11111 00010 00100 00010 00001 10001 01110",
    '4': "00010 00110 01010 10010 11111 00010 00010", '5': "11111 10000 11110 00001 00001 10001 01110",
    '6': "00110 01000 10000 11110 10001 10001 01110", '7': "11111 00001 00010 00100 01000 01000 01000",
    '8': "01110 10001 10001 01110 10001 10001 01110", '9': "01110 10001 10001 01111 00001 00010 01100",
    ' ': "00000 00000 00000 00000 00000 00000 00000", '$': "00100 01111 10100 01110 00101 11110 00100",
    '-': "00000 00000 00000 11111 00000 00000 00000", '?': "01110 10001 00001 00010 00100 00000 00100",
}

WHITE, BLACK = 0xFFFFFF, 0x000000


class Img:
    def __init__(self, w, h, color=None, alpha=255):
        self.w, self.h = w, h
        self.px = [[(0, 0, 0, 0)] * w for _ in range(h)]
        if color is not None:
            self.rect(0, 0, w, h, color, alpha)

    def put(self, x, y, color, alpha=255):
        if 0 <= x < self.w and 0 <= y < self.h:
            self.px[y][x] = ((color >> 16) & 255, (color >> 8) & 255, color & 255, alpha)

    def rect(self, x, y, w, h, color, alpha=255):
        for j in range(y, y + h):
            for i in range(x, x + w):
                self.put(i, j, color, alpha)

    def border(self, x, y, w, h, t, color):
        self.rect(x, y, w, t, color)
        self.rect(x, y + h - t, w, t, color)
        self.rect(x, y, t, h, color)
        self.rect(x + w - t, y, t, h, color)

    def disc(self, cx, cy, r, color, alpha=255):
        for j in range(self.h):
            for i in range(self.w):
                if (i + 0.5 - cx) ** 2 + (j + 0.5 - cy) ** 2 <= r * r:
                    self.put(i, j, color, alpha)

    def triangle(self, x, y, w, h, color, up):
        for j in range(h):
            row = j if up else h - 1 - j
            half = (row + 1) * w // (2 * h)
            self.rect(x + w // 2 - half, y + j, 2 * half, 1, color)

    def text(self, s, cx, cy, color, scale=2, outline=None):
        tw = len(s) * 6 * scale - scale
        x0, y0 = cx - tw // 2, cy - 7 * scale // 2
        if outline is not None:
            for dx, dy in ((-1, 0), (1, 0), (0, -1), (0, 1)):
                self._glyphs(s, x0 + dx, y0 + dy, outline, scale)
        self._glyphs(s, x0, y0, color, scale)

    def _glyphs(self, s, x0, y0, color, scale):
        for n, ch in enumerate(s):
            for r, bits in enumerate(FONT[ch].split()):
                for c, b in enumerate(bits):
                    if b == '1':
                        self.rect(x0 + (n * 6 + c) * scale, y0 + r * scale, scale, scale, color)

    def paste(self, other, x, y):
        for j in range(other.h):
            for i in range(other.w):
                if other.px[j][i][3]:
                    self.px[y + j][x + i] = other.px[j][i]

    def save(self, path):
        colors = sorted(set(p for row in self.px for p in row), key=lambda p: p[3])
        index = {p: n for n, p in enumerate(colors)}
        raw = b''.join(b'\0' + bytes(index[p] for p in row) for row in self.px)
        chunks = [(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 3, 0, 0, 0)),
                  (b'PLTE', b''.join(bytes(p[:3]) for p in colors))]
        alphas = [p[3] for p in colors if p[3] < 255]
        if alphas:
            chunks.append((b'tRNS', bytes(alphas)))
        chunks += [(b'IDAT', zlib.compress(raw, 9)), (b'IEND', b'')]
        with open(path, 'wb') as f:
            f.write(b'\x89PNG\r\n\x1a\n')
            for tag, data in chunks:
                f.write(struct.pack('>I', len(data)) + tag + data)
                f.write(struct.pack('>I', zlib.crc32(tag + data) & 0xFFFFFFFF))


def lighter(color, f=0.5):
    return sum(int(((color >> s) & 255) + (255 - ((color >> s) & 255)) * f) << s for s in (16, 8, 0))


def darker(color, f=0.45):
    return sum(int(((color >> s) & 255) * f) << s for s in (16, 8, 0))


def button(w, h, color, word, scale=2, text=WHITE):
    img = Img(w, h, color)
    img.border(0, 0, w, h, 2, darker(color, 0.5))
    if word:
        img.text(word, w // 2, h // 2, text, scale)
    return img


def strip(frames):
    """Frames of equal size side by side."""
    out = Img(sum(f.w for f in frames), frames[0].h)
    for n, f in enumerate(frames):
        out.paste(f, n * f.w, 0)
    return out


def column(frames):
    """Frames of equal size stacked from the top."""
    out = Img(frames[0].w, sum(f.h for f in frames))
    for n, f in enumerate(frames):
        out.paste(f, 0, n * f.h)
    return out


def box(w, color, edge, t=3):
    """A nine-slice source: a square with a border."""
    img = Img(w, w, color)
    img.border(0, 0, w, w, t, edge)
    return img


# The casinos and card backs of casino.xml and rewards_store.xml: id -> (colour, name words).
CASINOS = {1: (0x2878C8, '$5-500'), 2: (0xD29628, '$25-2500'), 3: (0xC8283C, '$100-10000'), 4: (0x783CB4, '$500-50000'),
           5: (0x7890A0, '$200-20000'), 6: (0x2E8B57, '$250-25000'), 7: (0x1C2C78, '$1000-100000')}
CARD_BACKS = {1: 0x2050C0, 2: 0xC02030, 3: 0x10A060, 4: 0x202020}
FREE_ITEMS = (1, 2)
CHIP_COLORS = [0xF0F0F0, 0xD02020, 0x20A040, 0x202020, 0x8030C0, 0xE0C020, 0xF07010, 0x2050D0]
CHIP_VALUES = ['1', '5', '25', '100', '500', '1K', '5K', '10K']
CARD_W, CARD_H = 52, 72


def casino_art(n):
    color, limits = CASINOS[n]
    felt = darker(color)
    table = box(48, felt, 0x5A3A1A, 6)
    rules = Img(300, 28, darker(color, 0.3))
    rules.text('CASINO %d RULES' % n, 150, 14, WHITE)
    plain = Img(80, 80)
    plain.disc(40, 40, 38, lighter(color))
    plain.disc(40, 40, 33, felt)
    lit = Img(80, 80)
    lit.disc(40, 40, 38, 0xFFF060)
    lit.disc(40, 40, 33, lighter(color, 0.3))
    limit = Img(150, 30, 0x101010, 200)
    limit.text(limits, 75, 15, WHITE)
    return {'table_bg_%d.png' % n: table, 'rules_%d.png' % n: rules,
            'bet_circle_%d.png' % n: strip([plain, lit]), 'bet_limits_%d.png' % n: limit}


def card_back_art(n):
    color = CARD_BACKS[n]
    edge = 0xD0A030 if n == 4 else WHITE
    back = Img(CARD_W, CARD_H, color)
    back.border(0, 0, CARD_W, CARD_H, 3, edge)
    shoe = Img(60, 40, color)
    shoe.border(0, 0, 60, 40, 3, edge)
    name = 'cb%dx%d_%d' % (CARD_W, CARD_H, n)
    return {name + '.png': back, name + '_shoe.png': shoe}


def menu_art():
    a = {}
    splash = Img(320, 160, 0x7A1010)
    splash.border(0, 0, 320, 160, 4, 0xF0D060)
    splash.text('BLACKJACK', 160, 80, WHITE, 4)
    a['default1.png'] = splash
    title = Img(360, 80, 0x6A0E0E)
    title.border(0, 0, 360, 80, 3, 0xF0D060)
    title.text('BLACKJACK', 180, 40, WHITE, 4)
    a['menu_title.png'] = title
    a['menu_bg.png'] = Img(200, 20, 0x3A2410)
    a['menu_frame.png'] = box(30, 0x1C2440, 0xC8A040, 4)
    a['menu_glare.png'] = Img(30, 6, WHITE, 90)
    bulbs = []
    for c in (0xFFF070, 0xFFA030, 0x806020):
        b = Img(12, 12)
        b.disc(6, 6, 5, c)
        bulbs.append(b)
    a['menu_bulbs.png'] = strip(bulbs)
    # soft buttons: 4 frames, normal row over pressed row
    sb = [(0x2060A0, 'BACK'), (0x20A040, 'OK'), (0x806020, ''), (0x606060, '')]
    a['menu_sb.png'] = column([strip([button(110, 34, c, w) for c, w in sb]),
                                strip([button(110, 34, lighter(c), w, text=BLACK) for c, w in sb])])
    arrows = Img(64, 40)
    for row, c in enumerate((0xA0A0A0, WHITE)):
        arrows.triangle(6, row * 20 + 3, 20, 14, c, True)
        arrows.triangle(38, row * 20 + 3, 20, 14, c, False)
    a['menu_arrows.png'] = arrows
    a['popup_frame.png'] = box(36, 0x202840, 0xE0C070)
    chip = Img(24, 24)
    chip.disc(12, 12, 11, WHITE)
    chip.disc(12, 12, 9, 0xC02020)
    a['currency_chips.png'] = chip
    credit = Img(24, 24, 0x8040C0)
    credit.border(0, 0, 24, 24, 2, 0xE0C0FF)
    credit.text('C', 12, 12, WHITE)
    a['currency_reward_credits.png'] = credit
    a['free_thumbnails.png'] = strip([button(64, 48, 0x20A040, 'CHIPS'), button(64, 48, 0x8030A0, 'CHEAT')])
    # icons 1-4: casinos 1-4, 5-8: card backs, 9-11: casinos 5-7; four to a row
    thumbs = Img(256, 144)
    icons = [(CASINOS[n][0], 'C%d' % n) for n in (1, 2, 3, 4)] + [(c, 'B%d' % n) for n, c in CARD_BACKS.items()] + \
        [(CASINOS[n][0], 'C%d' % n) for n in (5, 6, 7)]
    for i, (color, word) in enumerate(icons):
        thumbs.paste(button(64, 48, color, word, 3), i % 4 * 64, i // 4 * 48)
    a['rewards_store_builtin_thumbnails.png'] = thumbs
    for name, color, edge in (('menu_bar', 0xE8E0C8, WHITE), ('menu_bar2', 0x2A2350, 0x6050A0),
                              ('menu_bar3', 0xC8E0F0, WHITE), ('menu_bar4', 0x30506A, 0x80A0C0)):
        bar = Img(48, 24, color)
        bar.border(0, 0, 48, 24, 2, edge)
        a[name + '.png'] = bar
    a['store_featuring.png'] = column([button(120, 20, c, 'FEATURED', 2, t) for c, t in
                                       ((0xE0B020, BLACK), (0x806010, WHITE), (0xE07020, BLACK), (0x803010, WHITE))])
    a['menu_sale.png'] = button(48, 20, 0xE02020, 'SALE')
    a['store_new.png'] = button(40, 18, 0xF0E020, 'NEW', 2, BLACK)
    icons, dim = [], []
    for n in range(36):
        c = [0xE04040, 0xE0A040, 0xC0E040, 0x40E060, 0x40E0E0, 0x4080E0, 0x8040E0, 0xE040C0, 0xA0A0A0][n % 9]
        icons.append(button(24, 24, darker(c, 1.0 - 0.15 * (n // 9)), str(n), 1))
        dim.append(button(24, 24, darker(c, 0.5 - 0.075 * (n // 9)), str(n), 1))
    a['icon_lit.png'] = strip(icons)
    a['icon_dim.png'] = strip(dim)
    trophy = Img(48, 48)
    trophy.rect(10, 4, 28, 20, 0xE0B020)
    trophy.disc(24, 22, 14, 0xE0B020)
    trophy.rect(21, 30, 6, 10, 0xC09010)
    trophy.rect(12, 40, 24, 6, 0xC09010)
    a['trophy.png'] = trophy
    a['menu_ok_ts.png'] = button(100, 44, 0x20A040, 'OK', 3)
    a['hud_achievements.png'] = button(120, 44, 0xC09020, 'TROPHIES')
    return a


def table_select_art():
    a = {}
    table = Img(200, 200, 0x1E6B30)
    table.border(0, 0, 200, 200, 6, 0x6B4020)
    a['menu_tableselect.png'] = table
    a['menu_tablesel_deck_en.png'] = column([button(120, 24, 0x302010, '%d DECK%s' % (n, 'S' if n > 1 else ''))
                                             for n in range(1, 7)])
    a['menu_tablesel_seats_en.png'] = column([button(120, 24, 0x204060, '1 SEAT'), button(120, 24, 0x206040, 'SEATS')])
    seats = []
    for c in (0xC03030, darker(0x30C030, 0.5), darker(0x30C030, 0.75), 0x30C030):
        s = Img(40, 40)
        s.disc(20, 20, 18, c)
        seats.append(s)
    a['menu_occupied.png'] = strip(seats)
    return a


def table_art():
    a = {}
    faces = Img(13 * CARD_W, 4 * CARD_H)
    for suit, (letter, color) in enumerate((('S', BLACK), ('H', 0xD01010), ('D', 0xD01010), ('C', BLACK))):
        for rank in range(13):
            card = Img(CARD_W, CARD_H, WHITE)
            card.border(0, 0, CARD_W, CARD_H, 1, 0x808080)
            word = ['A', '2', '3', '4', '5', '6', '7', '8', '9', '10', 'J', 'Q', 'K'][rank]
            card.text(word, CARD_W // 2, 22, color, 3)
            card.text(letter, CARD_W // 2, 52, color, 3)
            faces.paste(card, rank * CARD_W, suit * CARD_H)
    a['cf%dx%d.png' % (CARD_W, CARD_H)] = faces
    frame = Img(CARD_W, CARD_H)
    frame.border(0, 0, CARD_W, CARD_H, 3, 0xFFE020)
    a['cardframe%dx%d.png' % (CARD_W, CARD_H)] = frame
    chips, buttons = [], []
    for color, value in zip(CHIP_COLORS, CHIP_VALUES):
        ink = BLACK if color in (0xF0F0F0, 0xE0C020) else WHITE
        c = Img(32, 32)
        c.disc(16, 16, 15, ink)
        c.disc(16, 16, 13, color)
        c.text(value, 16, 16, ink, 1)
        chips.append(c)
        normal = Img(56, 56)
        normal.disc(28, 28, 26, ink)
        normal.disc(28, 28, 23, color)
        normal.text(value, 28, 28, ink, 2)
        selected = Img(56, 56)
        selected.disc(28, 28, 27, 0xFFE020)
        selected.disc(28, 28, 22, lighter(color, 0.3))
        selected.text(value, 28, 28, ink, 2)
        buttons.append(strip([normal, selected]))
    a['chips.png'] = column(chips)
    a['hud_chip_buttons.png'] = column(buttons)
    a['small_digits.png'] = Img(248, 16, 0x404040)
    a['mask.png'] = Img(80, 80, BLACK, 128)
    indicator = Img(24, 16)
    indicator.triangle(0, 0, 24, 16, 0xFFE020, False)
    a['bjc_indicator.png'] = indicator
    a['shoe_base.png'] = Img(110, 100, 0x3A2A1A)
    shoe_frame = Img(110, 100)
    shoe_frame.border(0, 0, 110, 100, 4, 0x806040)
    a['shoe_frame.png'] = shoe_frame
    a['shoe_cards.png'] = Img(80, 12, 0xE0E0E0)
    a['small_popup.png'] = box(30, 0x405070, 0xD0D0E0, 2)
    a['player_popup.png'] = box(30, 0x2A3A2A, 0xB0C0B0, 2)
    bar = Img(96, 64, 0x181818)
    bar.rect(0, 0, 96, 2, 0x808080)
    a['hud_obj1.png'] = bar
    sb = [(0x2060A0, 'MENU'), (0x20A040, 'OK'), (0xA04020, 'BACK')]
    a['hud_sb.png'] = column([strip([button(100, 44, c, w) for c, w in sb]),
                              strip([button(100, 44, lighter(c), w, text=BLACK) for c, w in sb])])
    insurance = Img(260, 110, 0x203050)
    insurance.text('INSURANCE?', 130, 20, WHITE)
    insurance.paste(button(130, 70, 0x20A040, 'YES', 3), 0, 40)
    insurance.paste(button(130, 70, 0xC03030, 'NO', 3), 130, 40)
    a['hud_insurance_ts.png'] = insurance
    a['hud_insurance2_ts.png'] = Img(130, 70, 0xFFE040, 110)
    for name, color in (('hud_setbet_ts.png', 0x202020), ('hud_setbet.png', 0x203040)):
        bet = Img(140, 44, color)
        bet.border(0, 0, 140, 44, 2, WHITE)
        bet.paste(button(36, 44, 0xC03030, 'X'), 104, 0)
        a[name] = bet
    count = [0x303030, 0xC02020, 0x2060C0] + [lighter(0x806010, f) for f in (0.0, 0.2, 0.4, 0.6, 0.8)]
    a['hud_countcircle.png'] = strip([button(48, 26, c, '') for c in count])
    a['hud_dealercount.png'] = strip([button(48, 26, 0x303030, ''), button(48, 26, 0xC02020, '')])
    a['hud_blackjack.png'] = strip([button(96, 26, lighter(0x604010, f), 'BLACKJACK', 1)
                                    for f in (0.0, 0.15, 0.3, 0.45, 0.6, 0.75)])
    for name, color, edge in (('hud_button1_normal', 0x2050A0, 0x90B0E0), ('hud_button1_clicked', 0x60A0F0, WHITE),
                              ('hud_button2', 0x505050, 0x808080), ('hud_button1_cheater', 0x20B040, 0xA0F0A0)):
        a[name + '.png'] = box(30, color, edge)
    labels = []
    for word in ('STAND', 'HIT', 'SPLIT', 'DOUBLE', 'DEAL'):
        label = Img(120, 28)
        label.text(word, 60, 14, WHITE, 2, BLACK)
        labels.append(label)
    a['hud_button_labels.png'] = strip(labels)
    digits = []
    for d in '1234':
        digit = Img(16, 16)
        digit.text(d, 8, 8, WHITE, 2, BLACK)
        digits.append(digit)
    a['hud_buttondigits.png'] = strip(digits)
    a['hud_double_en.png'] = button(190, 30, 0x404080, 'DOUBLE FOR LESS')
    yes = Img(16, 16)
    yes.disc(8, 8, 6, WHITE)
    a['chart_yes.png'] = yes
    a['chart_greensquare.png'] = Img(31, 21, 0x20A040)
    a['chart_redsquare.png'] = Img(31, 21, 0xB02020)
    return a


def solid_jpeg(w, h, color, path):
    """A baseline JPEG of one colour: every 8x8 block holds only its DC term (quantiser 1)."""
    r, g, b = (color >> 16) & 255, (color >> 8) & 255, color & 255
    ycc = (0.299 * r + 0.587 * g + 0.114 * b,
           128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
           128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
    dc_bits = [0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0]
    codes, code, k = {}, 0, 0
    for length, count in enumerate(dc_bits, 1):
        for _ in range(count):
            codes[k] = (code, length)
            code, k = code + 1, k + 1
        code <<= 1
    bits = []

    def emit(value, length):
        bits.extend((value >> i) & 1 for i in range(length - 1, -1, -1))

    prev = [0, 0, 0]
    for _ in range(((w + 7) // 8) * ((h + 7) // 8)):
        for c in range(3):
            dc = int(round(8 * (ycc[c] - 128)))
            diff, prev[c] = dc - prev[c], dc
            size = abs(diff).bit_length()
            emit(*codes[size])
            emit(diff if diff >= 0 else diff + (1 << size) - 1, size)
            emit(0, 1)  # end of block: the only AC symbol, coded as a single 0 bit
    bits.extend([1] * (-len(bits) % 8))
    data = bytearray()
    for i in range(0, len(bits), 8):
        byte = int(''.join(map(str, bits[i:i + 8])), 2)
        data.append(byte)
        if byte == 0xFF:
            data.append(0)

    def seg(marker, body):
        return struct.pack('>HH', marker, len(body) + 2) + body

    out = b'\xff\xd8'
    out += seg(0xFFDB, b'\x00' + b'\x01' * 64)
    out += seg(0xFFC0, struct.pack('>BHHB', 8, h, w, 3) + b'\x01\x11\x00\x02\x11\x00\x03\x11\x00')
    out += seg(0xFFC4, b'\x00' + bytes(dc_bits) + bytes(range(12)))
    out += seg(0xFFC4, b'\x10' + bytes([1] + [0] * 15) + b'\x00')
    out += seg(0xFFDA, b'\x03\x01\x00\x02\x00\x03\x00\x00\x3f\x00') + bytes(data) + b'\xff\xd9'
    with open(path, 'wb') as f:
        f.write(out)


def main():
    out = sys.argv[1]
    art = {}
    art.update(menu_art())
    art.update(table_select_art())
    art.update(table_art())
    items = {}
    for n in CASINOS:
        (art if n in FREE_ITEMS else items.setdefault(6000 + n, {})).update(casino_art(n))
    for n in CARD_BACKS:
        (art if n in FREE_ITEMS else items.setdefault(4000 + n, {})).update(card_back_art(n))
    for name, img in art.items():
        img.save(os.path.join(out, name))
    # the table select background is the one JPEG the code loads
    solid_jpeg(80, 48, 0x103838, os.path.join(out, 'menu_tablesel_bg.jpg'))
    if len(sys.argv) > 2:
        for item, files in items.items():
            d = os.path.join(sys.argv[2], 'items', str(item))
            os.makedirs(d, exist_ok=True)
            for name, img in files.items():
                img.save(os.path.join(d, name))


main()
