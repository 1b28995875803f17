#!/usr/bin/env python3
"""Write src/main/AndroidManifest.xml: every component class (manifest-classes.txt kinds) that is in the build.
usage: mkmanifest.py ROOT OKLIST"""
import sys, os, re
root, okf = sys.argv[1], sys.argv[2]
ok = set(l.strip() for l in open(okf) if l.strip())
inbuild = set()
for p in ok:
    q = p[len('src/main/java/'):] if p.startswith('src/main/java/') else p
    inbuild.add(q.rsplit('.', 1)[0].replace('/', '.'))
for d, _, fs in os.walk(os.path.join(root, 'src/main/java')):
    pass
kinds = {}
for line in open('/work/shared/notes/manifest-classes.txt'):
    if line.startswith('#') or '\t' not in line:
        continue
    f = line.rstrip('\n').split('\t')
    cls, kind = f[0], f[1]
    notes = f[3] if len(f) > 3 else ''
    kinds.setdefault(cls, (kind, notes))
# classes written since (absent in the notes) that are activities: look for them in the build by name
extra = {}
for cls in inbuild:
    if cls not in kinds and (cls.endswith('Activity') or re.search(r'Activity\d*$', cls)):
        extra[cls] = ('activity', '')
PKG = 'moa.simbest.ha.chinamobile.com.maip'
LAUNCHER = PKG + '.view.SplashActivity'
acts, others = [], []
for cls, (kind, notes) in sorted(list(kinds.items()) + list(extra.items())):
    if cls not in inbuild or '$' in cls and kind != 'receiver':
        continue
    name = cls
    if kind == 'activity':
        if cls == LAUNCHER:
            acts.append('        <activity\n            android:name="%s"\n            android:exported="true">\n'
                        '            <intent-filter>\n                <action android:name="android.intent.action.MAIN" />\n'
                        '                <category android:name="android.intent.category.LAUNCHER" />\n'
                        '            </intent-filter>\n        </activity>\n' % name)
        else:
            acts.append('        <activity android:name="%s" />\n' % name)
    elif kind.startswith('service'):
        others.append('        <service android:name="%s" android:exported="false" />\n' % name)
    elif kind == 'provider':
        if cls == 'com.evledex.asrsdk.AppFileProvider':
            others.append('        <provider\n            android:name="%s"\n            android:authorities="%s.asrsdk.fileprovider"\n'
                          '            android:exported="false"\n            android:grantUriPermissions="true">\n'
                          '            <meta-data\n                android:name="android.support.FILE_PROVIDER_PATHS"\n'
                          '                android:resource="@xml/file_paths" />\n        </provider>\n' % (name, PKG))
    elif kind == 'receiver':
        acts_ = re.findall(r'android\.intent\.action\.\w+', notes)
        if 'dynamic only' in notes:
            continue
        filt = ''
        if acts_:
            filt = '            <intent-filter>\n' + ''.join('                <action android:name="%s" />\n' % a for a in acts_) + '            </intent-filter>\n'
        others.append('        <receiver android:name="%s" android:exported="false">\n%s        </receiver>\n' % (name, filt))
tmpl = open('/work/tools/AndroidManifest.template.xml').read()
if PKG + '.App' not in inbuild:
    tmpl = tmpl.replace('        android:name=".App"\n', '')
out = tmpl.replace('        <!-- COMPONENTS -->\n', ''.join(acts) + ''.join(others))
open(os.path.join(root, 'src/main/AndroidManifest.xml'), 'w').write(out)
print(len(acts), 'activities,', len(others), 'other components')
