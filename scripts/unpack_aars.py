#!/usr/bin/env python3
"""Unpacks the AARs: merges their classes into one jar, and copies their resources, rewritten where
Debian's aapt (API 29) rejects them. Usage: unpack_aars.py <aar dir> <unpack dir> <out dir>"""
import io, os, re, shutil, sys, zipfile

aar_dir, unpack_dir, out_dir = sys.argv[1:4]
shutil.rmtree(unpack_dir, ignore_errors=True)
packages, seen = [], set()
jar = zipfile.ZipFile(os.path.join(out_dir, 'android-libs.jar'), 'w', zipfile.ZIP_DEFLATED)


def add_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for name in z.namelist():
            keep = name.startswith('META-INF/services/') or name.endswith('.kotlin_module')
            if name in seen or name.endswith('/') or name.startswith('META-INF/') and not keep:
                continue
            seen.add(name)
            jar.writestr(name, z.read(name))


def high_qualifier(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 31 for q in folder.split('-')[1:])


def rewrite_values(text, macros, fractions):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]*)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    for name in fractions:
        text = text.replace('@dimen/' + name + '<', '@fraction/' + name + '<')
    if '<attr name="android:lStar"' in text:
        text = text.replace('<attr name="android:lStar"', '<attr name="android_lStar"')
        text = re.sub(r'(<resources[^>]*>)', r'\1<attr name="android_lStar" format="float"/>', text, count=1)

    def styleable(m):
        body, names = m.group(2), set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="([^"]*)"', tag).group(1)
            if name in names:
                return ''
            names.add(name)
            if name.startswith('android:'):
                tag = re.sub(r'\s+format="[^"]*"', '', tag)
            return tag
        body = re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?[^/]>.*?</attr>', attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)


for aar in sorted(os.listdir(aar_dir)):
    if not aar.endswith('.aar'):
        continue
    dest = os.path.join(unpack_dir, aar[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        manifest = z.read('AndroidManifest.xml').decode()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if pkg not in packages:
            packages.append(pkg)
        for name in z.namelist():
            if name == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', name):
                add_jar(z.read(name))
            elif name.startswith('res/') and not name.endswith('/'):
                folder = name.split('/')[1]
                if high_qualifier(folder):
                    continue
                path = os.path.join(dest, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(z.read(name))
    res = os.path.join(dest, 'res')
    if not os.path.isdir(res):
        continue
    macros, fractions = {}, set()
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]*)">(.*?)</macro>', open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="([^"]*)">[^<]*%</dimen>', open(os.path.join(root, f), encoding='utf-8').read()))
    for root, _, files in os.walk(res):
        folder = os.path.basename(root)
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                new = rewrite_values(text, macros, fractions)
            else:
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith('layout'):
                    new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
jar.close()
open(os.path.join(out_dir, 'packages.txt'), 'w').write(':'.join(p for p in packages if p != 'com.briverix.yumitask'))
