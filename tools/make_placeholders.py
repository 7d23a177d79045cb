#!/usr/bin/env python3
"""Writes the game's placeholder resources: blank coloured sprites, backgrounds and tile sets,
stage maps in their plainest working form, silent sounds and the help text.

The maps read the stage layout from the game's own sources (start and end rectangles in
Game.java, actors, objects and bucket tables in LevelMap.java/Game.java): a floor along the
bottom, one gap in it away from everything placed and clear above its jump, a ledge under the
start and under the end rectangle, steps up to the end ledge, and a ledge within a jump of each
powerup box and moving platform, with steps up to it, where that has room (it prints those that
have none). Run from the repository root."""
import re, struct, zlib, os

RES = "src/main/resources"
SRC = "src/main/java/"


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

write(RES + "/res/intro.dat", b"".join(sprite(*s[1:]) for s in INTRO))
write(RES + "/res/game.dat", b"".join(sprite(*s[1:]) for s in GAME))
write(RES + "/res/HandBoss.kspr", sprite(4, 60, 60, (150, 30, 30)))
for name, w, h, rgb in [("bgTop", 80, 81, (20, 20, 60)), ("bgMid", 80, 81, (30, 30, 80)),
                        ("bgBot", 80, 26, (40, 40, 100)), ("alpha", 40, 44, (0, 40, 10)),
                        ("logo", 120, 40, (160, 0, 0))]:
    write(RES + "/res/%s.png" % name, png(w, h, rgb))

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
    write(RES + "/res/level%d/Tiles%d.dat" % (w, w), tiles)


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

def overlap(a, b):
    return a[0] < b[0] + b[2] and b[0] < a[0] + a[2] and a[1] < b[1] + b[3] and b[1] < a[1] + a[3]


def in_the_way(tiles, cells, sweeps):
    """A tile of tiles and one of cells stand in each other's room (the 88 px above a tile, but
    for its edges, where a hero stands on it and jumps), or a platform's rider would run into
    one of tiles."""
    room = lambda x, y: (x + 8, y - 88, TILE_W - 16, 88)
    for x, y in tiles:
        for cx, cy in cells:
            if overlap(room(x, y), (cx, cy, TILE_W, TILE_H)) or overlap(room(cx, cy), (x, y, TILE_W, TILE_H)):
                return True
        if any(overlap((x, y, TILE_W, TILE_H), (r[0], r[1] - 32, r[2], r[3] + 32)) for r in sweeps):
            return True
    return False


def walled(cells, floor):
    """A tile of cells low enough to be jumped onto from the floor has others over the floor on
    both its sides, where a hero would jump from."""
    for x, y in cells:
        if y >= floor - 60:
            sides = [(x - 24, floor - 100, 24, 100), (x + TILE_W, floor - 100, 24, 100)]
            if all(any(overlap(side, (cx, cy, TILE_W, TILE_H)) for cx, cy in cells if (cx, cy) != (x, y))
                   for side in sides):
                return True
    return False


def steps(x, y, span, floor, width, toward, cells, sweeps):
    """Steps from the ledge at (x, y), span wide, down, 40 px each, to the floor or to a tile
    placed before that the last step can be jumped onto from, toward the middle of the map or
    else the other way, clear of the tiles placed so far; None where neither way has room (a
    climb cannot turn back under itself)."""
    for step in (toward, -toward):
        out, sx, sy = [], x + (span - TILE_W if step > 0 else 0), y
        while floor - sy > 56 and not any(34 <= abs(cx - sx) <= 66 and 0 <= cy - sy <= 40 for cx, cy in cells):
            sx += step * TILE_W
            # the last one 52 px above the floor: walked under, and jumped onto from it
            sy = min(sy + 40, floor - 52)
            if not 0 <= sx <= width - TILE_W or in_the_way([(sx, sy)], cells, sweeps) or \
                    walled(cells | {(sx, sy)}, floor):
                break
            out.append((sx, sy))
        else:
            return out
    return None


for w in (1, 2, 3):
    for s in (1, 2, 3, 4):
        points = [(int(x), int(y)) for line in actors.get((w, s), [])
                  for x, y in re.findall(r"new Actor\((\d+), (\d+)", line)]
        text = "\n".join(objects[(w, s)])
        placed = [(int(x), int(y), int(t)) for x, y, t in re.findall(r"\}\s*,\s*(\d+),\s*(\d+),\s*(\d)\)", text)]
        targets = [(int(x), int(y)) for x, y in re.findall(r"setMovement\((\d+), (\d+)", text)]
        platforms = [tuple(int(n) for n in m[:5]) + (m[5] == "true",) for m in re.findall(
            r"\}\s*,\s*(\d+),\s*(\d+),\s*0\);\s*obj\.setMovement\((\d+), (\d+), (\d+), (\w+)\)", text)]
        boxes = [(int(x), int(y)) for x, y in re.findall(r"\}\s*,\s*(\d+),\s*(\d+),\s*1\);\s*obj\.addPowerup", text)]
        start, end = rects[("start", w, s)], rects[("end", w, s)]
        width = (counts[w][s - 1] - 1) * 100
        lowest = max([y + 40 for x, y in points] + [y + 24 for x, y, t in placed] +
                     [y + 24 for x, y in targets] + [start[1] + 96, end[1] + 96])
        floor = (lowest // TILE_H + 3) * TILE_H
        # the room each moving platform sweeps (48 x 8)
        sweeps = [(min(x, tx), min(y, ty), abs(tx - x) + 48, abs(ty - y) + 8) for x, y, tx, ty, v, l in platforms]
        toward = lambda x: 1 if x < width // 2 else -1
        cells = set()
        if start[1] + 96 < floor - 24:
            cells.update({(start[0] - 25 if start[0] >= 25 else 0, start[1] + 96), (start[0] + 25, start[1] + 96)})
        # a ledge under the end rectangle, and steps down from it
        ledge = end[1] + 96
        climb = steps(end[0] - 25, ledge, 2 * TILE_W, floor, width, toward(end[0]), cells, [])
        assert climb is not None, (w, s, "no room for the steps")
        cells.update(climb)
        cells.update({(end[0] - 25, ledge), (end[0] + 25, ledge)})
        # a ledge from which each powerup box is opened with a jump, under it or beside it, and
        # one beside each moving platform where it rests (its start, or its lowest point when it
        # loops), below its top; the first of these places that has room, with steps down, else
        # for a box a walkway from a platform's path that passes the ledge's height
        spots = [(sorted([(x + dx, y + dy) for dx in range(-60, 24, 4) for dy in range(50, 94, 4)],
                         key=lambda c, x=x, y=y: abs(c[0] - x + 20) + abs(c[1] - y - 50)), None)
                 for x, y in boxes if y + 50 < floor - 40]
        spots.sort(key=lambda spot: -spot[0][0][1])
        rests = []
        for x, y, tx, ty, v, loop in platforms:
            px, py = (tx, ty) if loop and ty > y else (x, y)
            if py < floor - 56:
                rests.append(([(px - TILE_W - gap if side < 0 else px + 48 + gap, py + rise)
                               for gap in (4, 16, 28) for rise in range(24, 44, 4) for side in (-1, 1)
                               if (side < 0) == (px == min(x, tx)) or x == tx], (px, py)))
        spots += sorted(rests, key=lambda spot: -spot[1][1])
        for places, rest in spots:
            if rest and any(8 <= cy - rest[1] <= 56 and (0 <= rest[0] - cx - TILE_W <= 28 or 0 <= cx - rest[0] - 48 <= 28)
                            for cx, cy in cells):
                continue  # a tile placed so far is beside it
            for x, y in places:
                x = min(max(x, 0), width - TILE_W)
                climb = steps(x, y, TILE_W, floor, width, toward(x), cells, sweeps)
                if climb is not None and not in_the_way([(x, y)], cells, sweeps) and \
                        not walled(cells | {(x, y)}, floor):
                    cells.update([(x, y)] + climb)
                    break
            else:
                x, y = places[0]
                walks = [[(wx, y) for wx in range(r[0] + r[2] + 4, x, TILE_W)] + [(x, y)] if r[0] < x else
                         [(x, y)] + [(wx, y) for wx in range(r[0] - 4 - TILE_W, x, -TILE_W)]
                         for r in sweeps if r[1] <= y <= r[1] + r[3] - 8 and
                         (0 < x - r[0] - r[2] <= 200 or 0 < r[0] - x - TILE_W <= 200)]
                walks = [walk for walk in walks if not rest and not in_the_way(walk, cells, sweeps)]
                if walks:
                    cells.update(walks[0])
                else:
                    print("level%d-%d: no room for a ledge at %d, %d and steps up to it" % (w, s, x, y))
        stairs = sorted(c[0] for c in cells)
        # the gap: one tile of floor, narrow enough to jump, farthest from anything placed, with no
        # crystal row above it, and nothing over the jump across it, its run-up or its landing
        busy = [x for x, y in points] + [x for x, y, t in placed] + [x for x, y in targets] + \
               [start[0], end[0]] + stairs
        jump = lambda g: (g - 70, floor - 100, TILE_W + 140, 100)
        gap = max([g for g in range(100, width - 200, TILE_W) if abs(g + 25 - start[0]) > 400 and
                   not any(g - 48 <= x < g + TILE_W for x, y, t in placed) and
                   not any(overlap(jump(g), (x, y, TILE_W, TILE_H)) for x, y in cells) and
                   not any(overlap(jump(g), r) for r in sweeps)],
                  key=lambda g: min(abs(g + 25 - b) for b in busy))
        cells.update((x, floor) for x in range(0, width, TILE_W) if x != gap)
        per_bucket = {}
        for x, y in cells:
            per_bucket[x // 100] = per_bucket.get(x // 100, 0) + 1
        assert max(per_bucket.values()) <= depths[w][s - 1] and max(per_bucket) < counts[w][s - 1]
        data = struct.pack("<HHH", width, floor + TILE_H, len(cells))
        for x, y in sorted(cells):
            data += struct.pack("<HHBB", x, y, FLOOR_ID[w], 1)
        write(RES + "/res/level%d/level%d-%d.map" % (w, w, s), data)
        print("level%d-%d: %dx%d, gap at %d, %d tiles" % (w, s, width, floor + TILE_H, gap, len(cells)))

# An empty format 0 MIDI file: one track holding only its end.
midi = b"MThd" + struct.pack(">IHHH", 6, 0, 1, 96) + b"MTrk" + struct.pack(">I", 4) + b"\x00\xff\x2f\x00"
for name in ("boom", "hit", "gunfire", "singlelaser", "gameover", "levelup"):
    write(RES + "/SFX/%s.mid" % name, midi)
