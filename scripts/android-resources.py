#!/usr/bin/env python3
"""Prepares the Android libraries and resources for the Maven build (run by exec-maven-plugin).

Usage: android-resources.py <target dir>
1. Each AAR in <target>/aars: its classes.jar and libs/*.jar are unpacked into <target>/classes, so javac,
   kotlinc and Surefire see them; its res/ is copied to <target>/aar-res/<name>, with the few constructs
   that Debian's aapt (v1) rejects rewritten.
2. aapt compiles src/main/res with the libraries' resources into <target>/resources.ap_ (Robolectric loads it)
   and writes the app's R.java into <target>/generated-sources/r.
3. Each library package gets its own R.java: the names from the AAR's R.txt, the numbers from aapt's.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def unpack_jar(data, classes):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.endswith('module-info.class'):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(name))


def fix_resource(path):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
    fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
    if '/layout' in path:
        fixed = re.sub(r'"@id/', '"@+id/', fixed)
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def main():
    target = sys.argv[1]
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(target, 'aar-res')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen)

    libraries = []  # (name, package, R.txt text)
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                with z.open(jar) as data, open(os.path.join(target, 'tmp.jar'), 'wb') as f:
                    f.write(data.read())
                unpack_jar(os.path.join(target, 'tmp.jar'), classes)
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            symbols = z.read('R.txt').decode() if 'R.txt' in names else ''
            resources = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if resources:
                for n in resources:
                    out = os.path.join(res_root, name, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(z.read(n))
                    if n.endswith('.xml'):
                        fix_resource(out)
        libraries.append((name, package, symbols))
    if os.path.exists(os.path.join(target, 'tmp.jar')):
        os.remove(os.path.join(target, 'tmp.jar'))
    module_info = os.path.join(classes, 'module-info.class')
    if os.path.exists(module_info):
        os.remove(module_info)

    # The first -S wins where two define one resource: material's come before appcompat's.
    dirs = [os.path.join(res_root, n, 'res') for n, _, _ in libraries if os.path.isdir(os.path.join(res_root, n, 'res'))]
    dirs.sort(key=lambda d: 0 if '/material-' in d else 1)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
               '-S', os.path.join(BASE, 'src/main/res')]
    for d in dirs:
        command += ['-S', d]
    command += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', target,
                '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)

    merged = {}
    with open(os.path.join(target, 'R.txt')) as f:
        for line in f:
            kind, type_, name, value = line.rstrip('\n').split(' ', 3)
            merged[(type_, name)] = (kind, value)

    # Libraries that share a package (core and core-ktx) share one R.
    packages = {}
    for name, package, symbols in libraries:
        if package != 'com.lorvolin.gfxtool':
            packages.setdefault(package, set()).update(symbols.splitlines())
    for package, symbols in sorted(packages.items()):
        types = {}
        for line in sorted(symbols):
            kind, type_, sym, _ = line.split(' ', 3)
            if (type_, sym) in merged:
                types.setdefault(type_, []).append((kind, sym, merged[(type_, sym)][1]))
        if not types:
            continue
        lines = ['package %s;' % package, '', 'public final class R {']
        for type_, entries in sorted(types.items()):
            lines.append('    public static final class %s {' % type_)
            for kind, sym, value in entries:
                if kind == 'int[]':
                    lines.append('        public static final int[] %s = %s;' % (sym, value))
                else:
                    lines.append('        public static final int %s = %s;' % (sym, value))
            lines.append('    }')
        lines.append('}')
        out = os.path.join(gen, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w') as f:
            f.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
