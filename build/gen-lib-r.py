#!/usr/bin/env python3
"""Write R.java for each AAR package holding only the symbols in that AAR's R.txt, with the ids aapt gave them
in the full symbol table (aapt --output-text-symbols). Usage: gen-lib-r.py FULL_R_TXT OUT_DIR AAR_DIR..."""
import sys, os, re
full_txt, out = sys.argv[1], sys.argv[2]
full = {}
for l in open(full_txt):
    p = l.rstrip('\n').split(' ', 3)
    if len(p) == 4: full[(p[1], p[2])] = (p[0], p[3])
def ident(n): return n.replace('.', '_')
by_pkg = {}; FULL_OVERRIDE = {}
for d in sys.argv[3:]:
    man = os.path.join(d, 'AndroidManifest.xml'); rtxt = os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)): continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8', errors='replace').read())
    if not m: continue
    syms = by_pkg.setdefault(m.group(1), set())
    for l in open(rtxt):
        p = l.split(' ', 3)
        if len(p) == 4: syms.add((p[1], p[2]))
# android attrs newer than framework-res 29 that AAR styleables name: real ids (from android-all's android.R$attr)
NEW_ANDROID = {'lStar': 0x01010647}
n = 0; missing = 0; placeholder = [0x7e000000]
def fresh():
    placeholder[0] += 1; return '0x%08x' % placeholder[0]
for pkg, syms in sorted(by_pkg.items()):
    if not syms: continue
    types = {}; extra = {}
    for t, name in syms:
        if (t, name) in full: types.setdefault(t, []).append(name)
        else:
            missing += 1
            m2 = re.match(r'(.*)_android_(\w+)$', name) if t == 'styleable' else None
            if m2 and m2.group(2) in NEW_ANDROID and ('styleable', m2.group(1)) in full:
                extra.setdefault(m2.group(1), []).append(m2.group(2))
            elif t != 'styleable':
                full[(t, name)] = ('int', fresh()); types.setdefault(t, []).append(name)   # placeholder id: lookups fail cleanly
    # styleables that need a post-29 android attr: rebuild array (sorted by id) and indexes
    for sname, adds in extra.items():
        arr = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', full[('styleable', sname)][1])]
        names = {}   # index -> attr suffix, from the full table
        for (t, nm), (jt, val) in full.items():
            if t == 'styleable' and nm.startswith(sname + '_') and jt == 'int' and not nm[len(sname)+1:] in ():
                names[int(val)] = nm
        old = list(arr); arr2 = sorted(old + [NEW_ANDROID[a] for a in adds])
        local = dict(full)
        local[('styleable', sname)] = ('int[]', '{ ' + ', '.join('0x%08x' % x for x in arr2) + ' }')
        for idx, nm in names.items():
            if idx < len(old): local[('styleable', nm)] = ('int', str(arr2.index(old[idx])))
        for a in adds:
            local[('styleable', f'{sname}_android_{a}')] = ('int', str(arr2.index(NEW_ANDROID[a])))
            types.setdefault('styleable', []).append(f'{sname}_android_{a}')
        FULL_OVERRIDE[pkg] = local
    lines = [f'package {pkg};', '', 'public final class R {']
    for t in sorted(types):
        lines.append(f'  public static final class {t} {{')
        for name in sorted(types[t]):
            jt, val = FULL_OVERRIDE.get(pkg, full)[(t, name)]
            if jt == 'int[]': lines.append(f'    public static final int[] {ident(name)} = {val};')
            else: lines.append(f'    public static final int {ident(name)} = {val};')
        lines.append('  }')
    lines.append('}')
    dd = os.path.join(out, *pkg.split('.')); os.makedirs(dd, exist_ok=True)
    open(os.path.join(dd, 'R.java'), 'w').write('\n'.join(lines) + '\n'); n += 1
print(f'gen-lib-r: {n} library R classes, {missing} R.txt symbols not in the resource table')
