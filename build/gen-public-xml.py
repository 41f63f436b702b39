#!/usr/bin/env python3
"""The checked-in R.java files name resources with fixed ids. Write a public.xml that pins each of those ids
for every resource that the table holds (aapt v1 takes ids from <public>).
Usage: gen-public-xml.py SRC_DIR FIRST_PASS_R_TXT OUT_PUBLIC_XML [UNPINNABLE_LIST]"""
import os, re, sys
src, rtxt, out = sys.argv[1:4]
skip = set(open(sys.argv[4]).read().split()) if len(sys.argv) > 4 else set()
have = set()
for line in open(rtxt):
    p = line.split(' ', 3)
    if len(p) == 4 and p[1] != 'styleable':
        have.add((p[1], p[2]))
pinned, conflicts = {}, 0
for dp, dn, fn in os.walk(src):
    if 'R.java' not in fn:
        continue
    text = open(os.path.join(dp, 'R.java'), encoding='utf-8').read()
    for m in re.finditer(r'class (\w+) \{(.*?)\n\s*private \1\(\)', text, re.S):
        typ = m.group(1)
        # aapt v1 gives attr the first type id (0x01) whatever public.xml says; the checked-in R.java files
        # come from a table with anim there and attr at 0x04, so neither type can keep its ids
        if typ in ('styleable', 'attr', 'anim'):
            continue
        for name, val in re.findall(r'public static (?:final )?int (\w+) = (-?\w+);', m.group(2)):
            ident = int(val, 0)
            key = (typ, name)
            if key in pinned and pinned[key] != ident:
                conflicts += 1
                continue
            pinned[key] = ident
# resource names may contain '.', R.java turns them into '_': match against the table's names
by_ident = {}
for t, n in have:
    by_ident.setdefault((t, n.replace('.', '_')), n)
used_ids, lines = set(), []
for (typ, name), ident in sorted(pinned.items(), key=lambda kv: kv[1]):
    real = by_ident.get((typ, name))
    if real is None or ident in used_ids or f'{typ}/{name}' in skip:
        continue
    used_ids.add(ident)
    lines.append(f'    <public type="{typ}" name="{real}" id="0x{ident & 0xffffffff:08x}" />')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
print(f'gen-public-xml: {len(lines)} of {len(pinned)} checked-in ids pinned, {conflicts} conflicting')
