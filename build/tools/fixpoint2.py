#!/usr/bin/env python3
"""Largest set of Java+Kotlin files under src/main/java (+ stubs/) that compiles together.
env ROOT (default /work/main). usage: fixpoint2.py OKLIST   (writes java+kt paths that compile)"""
import subprocess, re, sys, os, glob, time
root = os.environ.get('ROOT', '/work/main')
os.chdir(root)
cp = open('/work/libcp/cp.txt').read().strip()
lombok = os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar')
jsrc = set(glob.glob('src/main/java/**/*.java', recursive=True)) | set(glob.glob('stubs/**/*.java', recursive=True))
ksrc = set(glob.glob('src/main/java/**/*.kt', recursive=True)) | set(glob.glob('stubs/**/*.kt', recursive=True))
if os.environ.get('SEED'):
    seed = set(l.strip() for l in open(os.environ['SEED']) if l.strip())
    jsrc = {f for f in jsrc if f in seed or f.startswith('stubs/')}
    ksrc = {f for f in ksrc if f in seed or f.startswith('stubs/')}
if os.environ.get('NOKT'):
    ksrc = set()
T = '/tmp/fp2-' + os.path.basename(root.rstrip('/'))
kout, jout = T + '-k', T + '-j'
it = 0
while True:
    it += 1
    t = time.time()
    badk = set()
    if ksrc:
        subprocess.run(['rm', '-rf', kout]); os.makedirs(kout)
        with open(T + '-kargs', 'w') as f:
            f.write('\n'.join(sorted(ksrc | jsrc)))
        r = subprocess.run(['/work/tools/kotlinc', '-d', kout, '-cp', cp, '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                            '-Xnullability-annotations=@android.annotation:warn', '-Xnullability-annotations=@androidx.annotation:warn', '-Xnullability-annotations=@io.reactivex.annotations:warn', '-Xjsr305=warn', '-Xplugin=' + os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-lombok-compiler-plugin-embeddable/2.2.21/kotlin-lombok-compiler-plugin-embeddable-2.2.21.jar'), '-nowarn', '@' + T + '-kargs'], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        for m in re.finditer(r'^(?:e: (?:file://)?)?(\S+?\.kt):\d+:\d+:? (?:error)?', r.stdout, re.M):
            badk.add(os.path.relpath(m.group(1), root))
        if r.returncode != 0 and not badk:
            print(r.stdout[-3000:]); sys.exit(1)
        open(T + '-klog.txt', 'w').write(r.stdout)
        if badk:
            print('iter %d kotlin: %d kt files, %d bad, %.0fs' % (it, len(ksrc), len(badk), time.time() - t), flush=True)
            ksrc -= badk
            continue
    t = time.time()
    subprocess.run(['rm', '-rf', jout]); os.makedirs(jout)
    with open(T + '-jargs', 'w') as f:
        f.write('\n'.join(sorted(jsrc)))
    r = subprocess.run(['javac', '-J-Xmx6g', '-d', jout, '-cp', cp + (':' + kout if ksrc else ''), '-processorpath', lombok,
                        '-nowarn', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-implicit:none', '@' + T + '-jargs'],
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    badj = set(m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stdout, re.M))
    open(T + '-jlog.txt', 'w').write(r.stdout)
    print('iter %d java: %d files (%d kt ok), %d bad, rc=%d, %.0fs' % (it, len(jsrc), len(ksrc), len(badj), r.returncode, time.time() - t), flush=True)
    if r.returncode == 0:
        break
    if not badj:
        print(r.stdout[-3000:]); sys.exit(1)
    bs = sorted(b for b in badj if b.startswith('stubs/'))
    if bs:
        print('  stub files with errors:', bs[:30])
    jsrc -= badj
ok = sorted(jsrc | ksrc)
open(sys.argv[1], 'w').write('\n'.join(ok) + '\n')
print('compiling: %d java, %d kt under src/main/java; stubs java %d kt %d' % (
    sum(1 for f in ok if f.endswith('.java') and f.startswith('src')), sum(1 for f in ok if f.endswith('.kt') and f.startswith('src')),
    sum(1 for f in jsrc if f.startswith('stubs/')), sum(1 for f in ksrc if f.startswith('stubs/'))))
