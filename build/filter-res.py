#!/usr/bin/env python3
"""Rewrite exploded AAR res dirs (copies) so that Debian's aapt v1 with the API 29 framework-res.apk accepts them."""
import os, re, sys, shutil
root = sys.argv[1]
FW_MAX = 29
# attributes of android: newer than API 29 (aapt v1 + framework-res 29 doesn't know them)
NEW_ANDROID_ATTRS = set(sys.argv[2].split(',')) if len(sys.argv) > 2 and sys.argv[2] else set()
stats = {}
def bump(k): stats[k] = stats.get(k, 0) + 1
# 1. drop res dirs qualified for API > 29 (values-v31, drawable-v33, ...)
for lib in os.listdir(root):
    for d in os.listdir(os.path.join(root, lib)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > FW_MAX:
            shutil.rmtree(os.path.join(root, lib, d)); bump('dropped dir ' + re.sub(r'^.*?-', '', d))
# 2. macros: collect and inline
macros = {}
xmls = []
for dp, dn, fn in os.walk(root):
    for f in fn:
        if f.endswith('.xml'): xmls.append(os.path.join(dp, f))
for p in xmls:
    s = open(p, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S): macros[m.group(1)] = m.group(2).strip()
for p in xmls:
    s = open(p, encoding='utf-8').read(); o = s
    s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    for _ in range(3):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    # <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
    # <attr format=".." name="android:x"/> inside a styleable: a reference may not redefine the format
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
    # a fraction in <dimen> (aapt2 only) -> <item type="dimen" format="fraction">
    s = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    # aapt v1 does not take a forward @id/x (declared later with @+id/x): make every id reference create it
    if os.sep + 'layout' in p:
        s = re.sub(r'="@id/', '="@+id/', s)
    # android: attributes newer than the framework-res we compile against
    for a in NEW_ANDROID_ATTRS:
        s2 = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', s)                 # styleable refs
        s2 = re.sub(r'\s*<item name="android:%s">.*?</item>' % a, '', s2, flags=re.S)  # style items
        s2 = re.sub(r'\s+android:%s="[^"]*"' % a, '', s2)                          # xml attributes
        if s2 != s: bump('removed android:' + a)
        s = s2
    if s != o:
        open(p, 'w', encoding='utf-8').write(s); bump('files rewritten')
print('filter-res:', len(macros), 'macros inlined;', ', '.join(f'{k}={v}' for k, v in sorted(stats.items())))
