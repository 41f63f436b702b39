#!/usr/bin/env python3
"""git merge driver for res/values files made of one-line entries (urls.xml, strings_*.xml): keeps every entry of
either side, keyed by its name; where both sides give one name different values, ours stays and the clash is
printed. Files with other content fall back to git merge-file. Usage: merge-values.py %O %A %B %P"""
import re, subprocess, sys
base, ours, theirs, path = sys.argv[1:5]
ENTRY = re.compile(r'^\s*<(\w[\w-]*) name="([^"]+)"[^\n]*?(/>|</\1>)\s*$')
def parse(p):
    head, entries, tail, other = [], {}, [], False
    lines = open(p, encoding='utf-8').read().splitlines()
    state = 0
    for l in lines:
        if state == 0:
            head.append(l)
            if '<resources' in l: state = 1
        elif state == 1:
            if '</resources>' in l: tail.append(l); state = 2
            elif not l.strip(): continue
            else:
                m = ENTRY.match(l)
                if m: entries[(m.group(1), m.group(2))] = l
                else: other = True
        else:
            tail.append(l)
    return head, entries, tail, other
try:
    o, a, b = parse(base), parse(ours), parse(theirs)
except (OSError, UnicodeDecodeError):
    sys.exit(subprocess.call(['git', 'merge-file', ours, base, theirs]))
if a[3] or b[3]:
    sys.exit(subprocess.call(['git', 'merge-file', ours, base, theirs]))
merged = dict(a[1])
for k, v in b[1].items():
    if k in merged and merged[k].strip() != v.strip() and (k not in o[1] or o[1][k].strip() == merged[k].strip()):
        merged[k] = v            # only theirs changed it
    elif k in merged and merged[k].strip() != v.strip():
        sys.stderr.write(f'merge-values: {path}: {k[1]} differs; kept ours\n')
    else:
        merged.setdefault(k, v)
body = [merged[k] for k in sorted(merged, key=lambda k: (k[1], k[0]))]
open(ours, 'w', encoding='utf-8').write('\n'.join(a[0] + body + a[2]) + '\n')
