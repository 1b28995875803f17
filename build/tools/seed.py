#!/usr/bin/env python3
"""seed list = previous ok list + every source in A that is new or differs from B.  usage: seed.py A B OKLIST OUT"""
import sys, os, glob, filecmp
a, b, okf, out = sys.argv[1:5]
ok = set(l.strip() for l in open(okf) if l.strip())
res = set(ok)
for root in ('src/main/java', 'stubs'):
    for p in glob.glob(os.path.join(a, root, '**', '*'), recursive=True):
        if p.endswith(('.java', '.kt')):
            rel = os.path.relpath(p, a)
            q = os.path.join(b, rel)
            if not os.path.exists(q) or not filecmp.cmp(p, q, shallow=False):
                res.add(rel)
res = {r for r in res if os.path.exists(os.path.join(a, r))}
open(out, 'w').write('\n'.join(sorted(res)) + '\n')
print(len(ok), 'ok before,', len(res), 'in seed')
