#!/usr/bin/env python3
"""build/left-out.txt = every first-commit/own source under src/main/java not in the compiling list, plus all .kt not listed as compiling.
usage: mkleftout.py ROOT OKLIST [KTOKLIST]"""
import sys, glob, os
root, ok = sys.argv[1], set(l.strip() for l in open(sys.argv[2]) if l.strip())
ktok = set(l.strip() for l in open(sys.argv[3]) if l.strip()) if len(sys.argv) > 3 else set()
os.chdir(root)
out = []
for p in sorted(glob.glob('src/main/java/**/*', recursive=True)):
    if p.endswith('.java') and p not in ok:
        out.append(p[len('src/main/java/'):].replace('$', '$$'))
    if p.endswith('.kt') and p not in ok and p not in ktok:
        out.append(p[len('src/main/java/'):].replace('$', '$$'))
for p in sorted(glob.glob('stubs/**/*', recursive=True)):
    if p.endswith(('.java', '.kt')) and p not in ok:
        out.append(p[len('stubs/'):].replace('$', '$$'))
open('build/left-out.txt', 'w').write('\n'.join(out) + '\n')
print(len(out), 'left out')
