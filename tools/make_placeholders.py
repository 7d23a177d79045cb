#!/usr/bin/env python3
"""Writes the game's placeholder resources: blank coloured sprites, backgrounds and tile sets,
stage maps in their plainest working form, silent sounds and the help text.

The maps read the stage layout from the game's own sources (start and end rectangles in
Game.java, actors, objects and bucket tables in LevelMap.java/Game.java): a floor along the
bottom, one gap in it away from everything placed, a ledge under the start and under the end
rectangle, and steps up to the end ledge. Run from the repository root."""
import re, struct, zlib, os

P1 = "001_part/src/main/resources"
P2 = "002_part/src/main/resources"
SRC = "001_part/src/main/java/"


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


def png(w, h, rgb, size=None):
    """A solid w x h PNG; with size, a comment chunk pads it to exactly that many bytes."""
    raw = b"".join(b"\0" + bytes(rgb) * w for _ in range(h))
    out = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
    out += chunk(b"IDAT", zlib.compress(raw, 9))
    end = chunk(b"IEND", b"")
    if size is not None:
        pad = size - len(out) - len(end) - 12 - 8
        assert pad >= 0, (w, h, size)
        out += chunk(b"tEXt", b"Comment\0" + b" " * pad)
        assert len(out) + len(end) == size
    return out + end


def sprite(frames, w, h, rgb):
    out = bytes([0, 0, frames, 17]) + struct.pack(">HH", w, h)
    for i in range(frames):
        # Frames differ in shade so animation shows.
        image = png(w, h, [min(255, c + 12 * i) for c in rgb])
        out += struct.pack(">I", len(image)) + image
    return out


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


# name: (frames, width, height, colour), in ResourceLoader.SPRITE_NAMES order
INTRO = [("kiloosplash", 1, 120, 40, (200, 40, 40)), ("jambasplash", 1, 120, 40, (40, 40, 200)),
         ("lightning", 5, 20, 60, (230, 230, 255)), ("arrow", 2, 8, 10, (0, 255, 0)),
         ("tilbage", 1, 11, 13, (255, 80, 80)), ("flueben", 1, 11, 13, (80, 255, 80))]
GAME = [("HeroLeft", 4, 16, 32, (60, 160, 255)), ("HeroStand", 1, 16, 32, (60, 160, 255)),
        ("HeroDuck", 1, 16, 16, (60, 160, 255)), ("HeroJump", 1, 16, 32, (90, 190, 255)),
        ("singleShot", 1, 4, 4, (255, 255, 0)), ("monster1", 6, 24, 24, (200, 60, 60)),
        ("monster3", 6, 20, 20, (200, 90, 60)), ("energy", 16, 5, 8, (0, 220, 0)),
        ("digits", 10, 6, 8, (255, 255, 255)), ("Life", 1, 8, 8, (255, 60, 120)),
        ("monster4", 6, 30, 30, (160, 60, 200)), ("walker", 6, 20, 24, (220, 120, 40)),
        ("badguy", 6, 30, 30, (180, 40, 40)), ("wallShooter", 2, 16, 16, (140, 140, 140)),
        ("extra", 2, 16, 16, (255, 200, 0)), ("powerup-heart", 1, 10, 10, (255, 40, 80)),
        ("explosion", 4, 20, 20, (255, 150, 0)), ("explosionBig", 4, 30, 30, (255, 110, 0)),
        ("monsterShot", 1, 5, 5, (255, 0, 255)), ("ExtraTriple", 1, 10, 10, (0, 255, 255)),
        ("ExtraSingle", 1, 10, 10, (0, 200, 200)), ("ExtraFlame", 1, 10, 10, (255, 90, 0)),
        ("shotHit", 2, 6, 6, (255, 255, 200)), ("crystal", 3, 8, 8, (120, 255, 255)),
        ("flameShot", 1, 8, 6, (255, 120, 0)), ("dropMonster", 5, 20, 20, (120, 200, 60)),
        ("dims", 6, 20, 20, (100, 100, 220)), ("krabbe", 6, 30, 20, (220, 60, 120)),
        ("robot", 6, 24, 32, (160, 160, 180)), ("heroComplete", 4, 16, 32, (255, 255, 120))]

write(P1 + "/res/intro.dat", b"".join(sprite(*s[1:]) for s in INTRO))
write(P1 + "/res/game.dat", b"".join(sprite(*s[1:]) for s in GAME))
write(P1 + "/res/HandBoss.kspr", sprite(4, 60, 60, (150, 30, 30)))
for name, w, h, rgb in [("bgTop", 80, 81, (20, 20, 60)), ("bgMid", 80, 81, (30, 30, 80)),
                        ("bgBot", 80, 26, (40, 40, 100)), ("alpha", 40, 44, (0, 40, 10)),
                        ("logo", 120, 40, (160, 0, 0))]:
    write(P1 + "/res/%s.png" % name, png(w, h, rgb))

lm = open(SRC + "LevelMap.java").read()
game = open(SRC + "Game.java").read()
TILE_W, TILE_H = 50, 16
PLATFORM = {1: 0, 2: 27, 3: 40}
FLOOR_ID = {1: 2, 2: 4, 3: 2}  # raw ids that map to image 2
sizes = {w: [int(n) for n in re.search(r"imageSizes%d = new int\[\]\{([^}]*)\}" % w, lm).group(1).split(",")]
         for w in (1, 2, 3)}
for w in (1, 2, 3):
    tiles = b""
    for i, size in enumerate(sizes[w]):
        dims = (48, 8) if i == PLATFORM[w] else (16, 16) if i == 1 else (TILE_W, TILE_H)
        tiles += png(dims[0], dims[1], (90 + 40 * w, 90, 70 + 10 * (i % 8)), size)
    write(P1 + "/res/level%d/Tiles%d.dat" % (w, w), tiles)


def blocks(text, outer, inner):
    """Lines of text per (world, stage), following the source's if-blocks."""
    found, w, s = {}, None, None
    for line in text.splitlines():
        m = re.search(outer, line)
        if m:
            w, s = int(m.group(1)), None
        m = re.search(inner, line)
        if m and w:
            s = int(m.group(1))
        if w and s:
            found.setdefault((w, s), []).append(line)
    return found


actors = blocks(game[game.index("public void loadStage"):game.index("sort monsters into buckets")],
                r"if \(this\.world == (\d)\)", r"if \(this\.stage == (\d)\)")
objects = blocks(lm[lm.index("this.tileData = null"):], r"if\(world == (\d)\)", r"if\(level == (\d)\)")
rects = {}
for kind, w, s, x, y in re.findall(r"this\.(start|end)Rects\[(\d)\]\[(\d)\] = new Rect\((\d+), (\d+)", game):
    rects[(kind, int(w) + 1, int(s) + 1)] = (int(x), int(y))
counts = {w: [int(n) for n in re.search(r"bucketCount%d = new int\[\]\{([^}]*)\}" % w, lm).group(1).split(",")]
          for w in (1, 2, 3)}
depths = {w: [int(n) for n in re.search(r"bucketDepth%d = new int\[\]\{([^}]*)\}" % w, lm).group(1).split(",")]
          for w in (1, 2, 3)}

for w in (1, 2, 3):
    for s in (1, 2, 3, 4):
        points = [(int(x), int(y)) for line in actors.get((w, s), [])
                  for x, y in re.findall(r"new Actor\((\d+), (\d+)", line)]
        placed = [(int(x), int(y), int(t)) for line in objects[(w, s)]
                  for x, y, t in re.findall(r"\}, (\d+), (\d+), (\d)\)", line)]
        targets = [(int(x), int(y)) for line in objects[(w, s)]
                   for x, y in re.findall(r"setMovement\((\d+), (\d+)", line)]
        start, end = rects[("start", w, s)], rects[("end", w, s)]
        width = (counts[w][s - 1] - 1) * 100
        lowest = max([y + 40 for x, y in points] + [y + 24 for x, y, t in placed] +
                     [y + 24 for x, y in targets] + [start[1] + 96, end[1] + 96])
        floor = (lowest // TILE_H + 3) * TILE_H
        cells = set()
        ledge = end[1] + 96
        # steps down from the end ledge toward the middle of the map, 40 px each
        step = 1 if end[0] < width // 2 else -1
        x, y = end[0] - 25, ledge
        cells.update({(end[0] - 25, ledge), (end[0] + 25, ledge)})
        while y + 40 < floor - 24:
            x += step * TILE_W
            y += 40
            assert 0 <= x <= width - TILE_W, (w, s, "no room for the steps")
            cells.add((x, y))
        stairs = sorted(c[0] for c in cells)
        if start[1] + 96 < floor - 24:
            cells.update({(start[0] - 25 if start[0] >= 25 else 0, start[1] + 96), (start[0] + 25, start[1] + 96)})
        # the gap: the 100 px of floor farthest from anything placed
        busy = [x for x, y in points] + [x for x, y, t in placed] + [x for x, y in targets] + \
               [start[0], end[0]] + stairs
        gap = max([g for g in range(100, width - 200, TILE_W) if abs(g + 50 - start[0]) > 400], key=lambda g: min(abs(g + 50 - b) for b in busy))
        cells.update((x, floor) for x in range(0, width, TILE_W) if not gap <= x < gap + 100)
        per_bucket = {}
        for x, y in cells:
            per_bucket[x // 100] = per_bucket.get(x // 100, 0) + 1
        assert max(per_bucket.values()) <= depths[w][s - 1] and max(per_bucket) < counts[w][s - 1]
        data = struct.pack("<HHH", width, floor + TILE_H, len(cells))
        for x, y in sorted(cells):
            data += struct.pack("<HHBB", x, y, FLOOR_ID[w], 1)
        write(P1 + "/res/level%d/level%d-%d.map" % (w, w, s), data)
        print("level%d-%d: %dx%d, gap at %d, %d tiles" % (w, s, width, floor + TILE_H, gap, len(cells)))

# An empty format 0 MIDI file: one track holding only its end.
midi = b"MThd" + struct.pack(">IHHH", 6, 0, 1, 96) + b"MTrk" + struct.pack(">I", 4) + b"\x00\xff\x2f\x00"
for name in ("boom", "hit", "gunfire", "singlelaser", "gameover", "levelup"):
    write(P2 + "/SFX/%s.mid" % name, midi)
