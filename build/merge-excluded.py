#!/usr/bin/env python3
"""git merge driver for build/excluded.txt: a line stays out only while both sides still list it,
plus what either side newly listed. Usage (from .gitattributes): merge-excluded.py %O %A %B"""
import sys
base, ours, theirs = (set(l.strip() for l in open(p) if l.strip()) for p in sys.argv[1:4])
result = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(result)))
