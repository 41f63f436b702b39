#!/usr/bin/env python3
"""Copy src/main/java into the build's source folder, leaving out the files listed in build/excluded.txt
(the files that don't compile yet; the list only shrinks). Usage: sync-sources.py BASEDIR OUTDIR"""
import os, shutil, sys
base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src/main/java')
excluded = set()
for line in open(os.path.join(base, 'build/excluded.txt')):
    line = line.split('#')[0].strip()
    if line:
        excluded.add(os.path.normpath(line))
wanted = set()
for dp, dn, fn in os.walk(src):
    for f in fn:
        rel = os.path.relpath(os.path.join(dp, f), base)
        if os.path.normpath(rel) in excluded:
            continue
        r = os.path.relpath(os.path.join(dp, f), src)
        wanted.add(r)
        s, d = os.path.join(src, r), os.path.join(out, r)
        if not os.path.exists(d) or os.path.getmtime(d) < os.path.getmtime(s) or os.path.getsize(d) != os.path.getsize(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
for dp, dn, fn in os.walk(out):
    for f in fn:
        r = os.path.relpath(os.path.join(dp, f), out)
        if r not in wanted:
            os.remove(os.path.join(dp, f))
print(f'sync-sources: {len(wanted)} files in the build, {len(excluded)} left out')
