#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from R.java: each resource that src/main/res defines is
pinned to its id in R.java, so aapt gives it the same number. Run it after adding or removing a resource.
anim and attr are not pinned (aapt 1 needs attr at type 0x01; code uses neither)."""
import os, re

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(root, 'src/main/res')
rjava = open(os.path.join(root, 'src/main/java/com/callanor/R.java')).read()

ids = {}
for block in re.finditer(r'class (\w+) \{(.*?)\n  \}', rjava, re.S):
    for name, value in re.findall(r'int (\w+) = (0x[0-9a-f]+);', block.group(2)):
        ids[(block.group(1), name)] = value

defined = set()
used_ids = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array'}
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, f)
        if kind == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            text = open(path).read()
            for tag, name in re.findall(r'<([\w-]+) name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], name.replace('.', '_')))
            for typ, name in re.findall(r'<item type="(\w+)" name="([^"]+)"', text):
                defined.add((typ, name))
        else:
            defined.add((kind, f.split('.')[0]))
            if f.endswith('.xml'):
                used_ids.update(re.findall(r'"@\+id/(\w+)"', open(path).read()))

for name in used_ids:
    if ('id', name) in ids:
        defined.add(('id', name))

with open(os.path.join(res, 'values/ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for typ, name in sorted(defined):
        if typ == 'id':
            out.write(f'    <item type="id" name="{name}" />\n')
    out.write('</resources>\n')

with open(os.path.join(res, 'values/public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for typ, name in sorted(defined):
        if (typ, name) in ids and typ not in ('anim', 'attr'):
            xml_name = name.replace('_', '.') if typ == 'style' else name
            out.write(f'    <public type="{typ}" name="{xml_name}" id="{ids[(typ, name)]}" />\n')
    out.write('</resources>\n')
