#!/usr/bin/env python3
"""First pass of src/main/res from the code's R references (run from /work/main).
Writes only files that do not exist yet (never overwrites a hand-made resource)."""
import os, re, glob, hashlib, struct, zlib, colorsys, sys
from collections import defaultdict

SRC = 'src/main/java'
RES = 'src/main/res'
files = [p for p in glob.glob(SRC + '/**/*', recursive=True) if p.endswith(('.java', '.kt'))]
text = {p: open(p, encoding='utf-8', errors='replace').read() for p in files}

REF = re.compile(r'(?<![\w.])(?:[\w.]*\.)?R2?\.(\w+)\.(\w+)')
ANDROID_REF = re.compile(r'android\.R\.(\w+)\.(\w+)')
refs = defaultdict(set)
file_refs = defaultdict(lambda: defaultdict(set))
for p, t in text.items():
    for m in REF.finditer(t):
        s = m.group(0)
        if s.startswith('android.R.') or '.android.R.' in s:
            continue
        refs[m.group(1)].add(m.group(2))
        file_refs[p][m.group(1)].add(m.group(2))

# library resources (to avoid redefining attrs / to know what exists)
libvals = ''
for f in glob.glob('target/aar/*/res/values*/*.xml'):
    libvals += open(f, encoding='utf-8', errors='replace').read()
lib_attrs = set(re.findall(r"<attr [^>]*name=\"(\w+)\"", libvals))
lib_styles = set(re.findall(r'<style name="([\w.]+)"', libvals))
lib_res = defaultdict(set)
for f in glob.glob('target/aar/*/res/*/*'):
    d = f.split('/')[-2].split('-')[0]
    if d != 'values':
        lib_res[d].add(os.path.basename(f).split('.')[0])
for t, n in re.findall(r'<(string|color|dimen|style|item type="id"|declare-styleable|string-array|integer|bool)[^>]*name="([\w.]+)"', libvals):
    lib_res[{'item type="id"': 'id', 'declare-styleable': 'styleable', 'string-array': 'array'}.get(t, t)].add(n.replace('.', '_'))
for k in list(refs):
    refs[k] -= lib_res[k]

def w(path, content):
    if os.path.exists(path):
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(content)

def hue_of(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 65535.0

def rgb(name, light):
    r, g, b = colorsys.hls_to_rgb(hue_of(name), light, 0.55)
    return int(r * 255), int(g * 255), int(b * 255)

# ---------- values ----------
HDR = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
if refs['id']:
    if os.path.exists(RES + '/values/ids.xml'):
        os.remove(RES + '/values/ids.xml')   # ids carry no content: always made anew
    w(RES + '/values/ids.xml', HDR + ''.join('    <item type="id" name="%s"/>\n' % n for n in sorted(refs['id'])) + '</resources>\n')

def color_for(n):
    l = n.lower()
    for k, v in [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'),
                 ('blue', '#1E88E5'), ('green', '#43A047'), ('orange', '#FB8C00'), ('yellow', '#FDD835'),
                 ('gray', '#999999'), ('grey', '#999999'), ('line', '#E0E0E0'), ('divider', '#E0E0E0'),
                 ('bg', '#F5F5F5'), ('background', '#F5F5F5'), ('text', '#333333'), ('title', '#333333'),
                 ('primary', '#1E88E5'), ('theme', '#1E88E5'), ('main', '#1E88E5'), ('accent', '#FF5722')]:
        if k in l:
            return v
    return '#%02X%02X%02X' % rgb(n, 0.40)
if refs['color']:
    w(RES + '/values/colors.xml', HDR + ''.join('    <color name="%s">%s</color>\n' % (n, color_for(n)) for n in sorted(refs['color'])) + '</resources>\n')

def dimen_for(n):
    m = re.search(r'(\d+(?:_\d+)?)', n)
    v = m.group(1).replace('_', '.') if m else '16'
    unit = 'sp' if ('sp' in n.split('_') or n.startswith('sp') or 'text' in n or 'font' in n) else 'dp'
    return v + unit
if refs['dimen']:
    w(RES + '/values/dimens.xml', HDR + ''.join('    <dimen name="%s">%s</dimen>\n' % (n, dimen_for(n)) for n in sorted(refs['dimen'])) + '</resources>\n')

def esc(s):
    return s.replace("'", "\\'").replace('"', '\\"')
if refs['string']:
    w(RES + '/values/strings_generated.xml', HDR + ''.join('    <string name="%s">%s</string>\n' % (n, esc(n.replace('_', ' '))) for n in sorted(refs['string']) if n != 'app_name') + '</resources>\n')

def style_for(n):
    l = n.lower()
    if l.startswith('apptheme') or 'theme' in l:
        parent = 'Theme.MaterialComponents.Light.NoActionBar' if 'noactionbar' in l else 'Theme.MaterialComponents.Light.Dialog.Alert' if 'dialog' in l else 'AppTheme'
        return '    <style name="%s" parent="%s"/>\n' % (n, parent)
    if 'anim' in l:
        return ('    <style name="%s" parent="">\n        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>\n'
                '        <item name="android:windowExitAnimation">@android:anim/fade_out</item>\n    </style>\n' % n)
    if 'dialog' in l or 'sheet' in l or 'toast' in l:
        return ('    <style name="%s" parent="Theme.AppCompat.Light.Dialog">\n        <item name="android:windowNoTitle">true</item>\n'
                '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n' % n)
    return '    <style name="%s" parent=""/>\n' % n
sty = [n for n in sorted(refs['style']) if n not in lib_styles and n != 'AppTheme']
if sty:
    w(RES + '/values/styles_generated.xml', HDR + ''.join(style_for(n) for n in sty) + '</resources>\n')

ANY = 'reference|string|integer|color|dimension|boolean|float'
attrs_out = ''
for n in sorted(refs['attr']):
    if n not in lib_attrs:
        attrs_out += '    <attr name="%s" format="%s"/>\n' % (n, ANY)
groups = defaultdict(list)
names = sorted(refs['styleable'])
bases = [n for n in names if not any(n.startswith(o + '_') for o in names if o != n)]
for n in names:
    if n in bases:
        groups[n]
        continue
    base = max((b for b in bases if n.startswith(b + '_')), key=len)
    groups[base].append(n[len(base) + 1:])
for g, at in sorted(groups.items()):
    attrs_out += '    <declare-styleable name="%s">\n' % g
    for a in at:
        attrs_out += ('        <attr name="%s"/>\n' % a) if a in lib_attrs else ('        <attr name="%s" format="%s"/>\n' % (a, ANY))
    attrs_out += '    </declare-styleable>\n'
if attrs_out:
    w(RES + '/values/attrs.xml', HDR + attrs_out + '</resources>\n')

if refs['array']:
    w(RES + '/values/arrays.xml', HDR + ''.join('    <string-array name="%s"/>\n' % n for n in sorted(refs['array'])) + '</resources>\n')

# ---------- drawables / mipmaps: small solid PNGs ----------
def png(path, w_, h_, color, circle=False):
    if os.path.exists(path):
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    r, g, b = color
    rows = b''
    for y in range(h_):
        row = b'\x00'
        for x in range(w_):
            inside = True
            if circle:
                cx, cy = (w_ - 1) / 2, (h_ - 1) / 2
                inside = (x - cx) ** 2 + (y - cy) ** 2 <= (w_ / 2) ** 2
            row += bytes((r, g, b, 255 if inside else 0))
        rows += row
    def chunk(t, d):
        c = t + d
        return struct.pack('>I', len(d)) + c + struct.pack('>I', zlib.crc32(c) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w_, h_, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

for n in sorted(refs['drawable']):
    if glob.glob(RES + '/drawable*/%s.*' % n):
        continue
    l = n.lower()
    bg = l.startswith(('bg', 'shape', 'selector')) or 'background' in l or '_bg' in l
    png(RES + '/drawable/%s.png' % n, 24, 24, rgb(n, 0.88 if bg else 0.45), circle=not bg)
for n in sorted(refs['mipmap']):
    if glob.glob(RES + '/mipmap*/%s.*' % n):
        continue
    png(RES + '/mipmap/%s.png' % n, 24, 24, rgb(n, 0.45), circle=True)

# ---------- anims ----------
for n in sorted(refs['anim']):
    l = n.lower()
    if 'rotate' in l:
        body = '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="800" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" android:repeatCount="-1"/>\n'
    elif 'scale' in l or 'grow' in l:
        body = '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXScale="0.8" android:toXScale="1.0" android:fromYScale="0.8" android:toYScale="1.0" android:pivotX="50%" android:pivotY="50%"/>\n'
    elif 'shake' in l:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="-10" android:toXDelta="10" android:repeatCount="3" android:repeatMode="reverse"/>\n'
    elif 'bottom_in' in l:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromYDelta="100%" android:toYDelta="0"/>\n'
    elif 'top_out' in l:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromYDelta="0" android:toYDelta="-100%"/>\n'
    elif 'left_out' in l:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXDelta="0" android:toXDelta="-100%"/>\n'
    elif 'right_in' in l:
        body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXDelta="100%" android:toXDelta="0"/>\n'
    elif 'none' in l:
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="0" android:fromAlpha="1" android:toAlpha="1"/>\n'
    elif 'out' in l:
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromAlpha="1" android:toAlpha="0"/>\n'
    else:
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromAlpha="0" android:toAlpha="1"/>\n'
    w(RES + '/anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + body)

# ---------- raw: short tones ----------
def wav(path, freq, ms):
    if os.path.exists(path):
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    import math
    rate = 8000
    n = rate * ms // 1000
    data = b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * freq * i / rate))) for i in range(n))
    hdr = b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) + b'data' + struct.pack('<I', len(data))
    open(path, 'wb').write(hdr + data)
for n in sorted(refs['raw']):
    wav(RES + '/raw/%s.wav' % n, 880 if 'beep' in n else 440, 200 if 'beep' in n else 600)

# ---------- view types per file ----------
WIDGETS = set('''View ViewGroup ViewStub SurfaceView TextureView TextView EditText Button ImageView ImageButton CheckBox
RadioButton RadioGroup Switch ToggleButton LinearLayout RelativeLayout FrameLayout GridLayout TableLayout TableRow ScrollView
HorizontalScrollView ListView GridView ExpandableListView Spinner ProgressBar SeekBar RatingBar WebView VideoView
CheckedTextView AutoCompleteTextView MultiAutoCompleteTextView Chronometer TextClock NumberPicker DatePicker TimePicker
CalendarView SearchView Space ViewFlipper ViewAnimator ViewSwitcher ImageSwitcher TextSwitcher TabHost TabWidget
AbsoluteLayout QuickContactBadge Gallery'''.split())
VIEW_PKGS = {'View': 'View', 'ViewGroup': 'FrameLayout', 'ViewStub': 'ViewStub', 'SurfaceView': 'SurfaceView', 'TextureView': 'TextureView'}
own_classes = {}
for p in files:
    rel = p[len(SRC) + 1:].rsplit('.', 1)[0]
    own_classes[rel.replace('/', '.')] = p

def resolve(simple, p):
    t = text[p]
    if '.' in simple:
        return simple
    if simple in WIDGETS:
        return VIEW_PKGS.get(simple, simple)
    m = re.search(r'^import\s+([\w.]+\.%s)\s*;?\s*$' % re.escape(simple), t, re.M)
    if m:
        return m.group(1)
    pk = re.search(r'^package\s+([\w.]+)', t, re.M)
    if pk and (pk.group(1) + '.' + simple) in own_classes:
        return pk.group(1) + '.' + simple
    return None

ABSTRACT = {'android.widget.AbsListView', 'android.widget.AdapterView', 'android.widget.CompoundButton', 'android.widget.AbsSeekBar'}
def vtype(ids_types, p, idn, simple):
    fq = resolve(simple, p)
    if fq and fq not in ABSTRACT and simple not in ('Checkable', 'Object'):
        if fq == 'CompoundButton':
            fq = 'CheckBox'
        ids_types.setdefault(idn, fq)

file_ids = defaultdict(dict)      # file -> id -> type
for p, t in text.items():
    ids_types = file_ids[p]
    for m in re.finditer(r'findRequiredViewAsType\(\s*\w+\s*,\s*R2?\.id\.(\w+)\s*,[^,]*,\s*([\w.]+)\.class', t):
        vtype(ids_types, p, m.group(1), m.group(2))
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]*\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        vtype(ids_types, p, m.group(2), m.group(1))
    for m in re.finditer(r'findViewById<\s*([A-Z][\w.]*)\s*>\(\s*R\.id\.(\w+)\s*\)', t):
        vtype(ids_types, p, m.group(2), m.group(1))
    for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)\s+as\??\s+([A-Z][\w.]*)', t):
        vtype(ids_types, p, m.group(1), m.group(2))
    for m in re.finditer(r'@BindView\(\s*R2?\.id\.(\w+)\s*\)\s*(?:public\s+|protected\s+|private\s+)?([A-Z][\w.]*)', t):
        vtype(ids_types, p, m.group(1), m.group(2))
    for m in re.finditer(r'([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)\s*=\s*(?:[\w.()]*\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        vtype(ids_types, p, m.group(3), m.group(1))
    for m in re.finditer(r'(?<![\w.])(\w+)\s*=\s*(?:[\w.()]*\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        var, idn = m.group(1), m.group(2)
        d = re.search(r'([A-Z][\w.]*)(?:<[^>]*>)?\s+%s\s*[;=,)]' % re.escape(var), t)
        if d:
            vtype(ids_types, p, idn, d.group(1))
        else:
            d = re.search(r'(?:va[lr])\s+%s\s*:\s*([A-Z][\w.]*)' % re.escape(var), t)
            if d:
                vtype(ids_types, p, idn, d.group(1))
    for m in re.finditer(r'val\s+\w+\s*:\s*([A-Z][\w.]*)\??\s*(?:by lazy\s*\{\s*)?=?\s*findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        vtype(ids_types, p, m.group(2), m.group(1))

# ButterKnife *_ViewBinding files feed their target class
for p in list(file_ids):
    b = os.path.basename(p)
    if b.endswith('_ViewBinding.java'):
        target = p[:-len('_ViewBinding.java')].split('$')[0] + '.java'
        if target in text:
            for k, v in file_ids[p].items():
                file_ids[target].setdefault(k, v)
            for k in file_refs[p]['id']:
                file_refs[target]['id'].add(k)

# layout -> files
layout_files = defaultdict(set)
for p in files:
    for n in file_refs[p]['layout']:
        layout_files[n].add(p)

def ids_near(p, layout):
    """ids of a file for one of its layouts: all of them when it names <= 2 layouts, else those after the layout ref."""
    t = text[p]
    lay = file_refs[p]['layout']
    ids = set(file_refs[p]['id'])
    if len(lay) <= 2:
        return ids
    pos = [m.start() for m in re.finditer(r'R\.layout\.%s\b' % re.escape(layout), t)]
    others = sorted(m.start() for m in re.finditer(r'R\.layout\.(\w+)', t))
    out = set()
    for s in pos:
        nxt = min([o for o in others if o > s] + [len(t)])
        for m in re.finditer(r'R2?\.id\.(\w+)', t[s:nxt]):
            out.add(m.group(1))
    return out or ids

MENUISH = re.compile(r'^(action_|menu_|item_menu|toolbar_)')
for n in sorted(refs['layout']):
    path = RES + '/layout/%s.xml' % n
    if os.path.exists(path):
        continue
    views = {}
    for p in sorted(layout_files[n]):
        for idn in sorted(ids_near(p, n)):
            if MENUISH.match(idn):
                continue
            views.setdefault(idn, file_ids[p].get(idn))
    body = ''
    for idn, ty in sorted(views.items()):
        ty = ty or 'TextView'
        extra = ''
        if ty == 'ViewStub':
            continue
        body += '    <%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"%s />\n' % (ty, idn, extra)
    w(path, '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
      '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n' + body + '</LinearLayout>\n')

# ---------- menus ----------
for n in sorted(refs['menu']):
    path = RES + '/menu/%s.xml' % n
    if os.path.exists(path):
        continue
    items = set()
    for p in files:
        if n in file_refs[p]['menu']:
            t = text[p]
            for m in re.finditer(r'getItemId\(\)', t):
                seg = t[m.start():m.start() + 3000]
                items |= set(re.findall(r'R\.id\.(\w+)', seg))
            items |= {i for i in file_refs[p]['id'] if MENUISH.match(i)}
    body = ''.join('    <item\n        android:id="@+id/%s"\n        android:title="%s"\n        app:showAsAction="ifRoom" />\n' % (i, i.replace('_', ' ')) for i in sorted(items))
    w(path, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android"\n'
      '    xmlns:app="http://schemas.android.com/apk/res-auto">\n' + body + '</menu>\n')
print({k: len(v) for k, v in refs.items()})
