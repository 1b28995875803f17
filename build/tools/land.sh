#!/bin/bash
# Snapshot the working tree into /work/snap, find what compiles, build + test there like CI, commit, move main's HEAD to it.
# usage: land.sh "commit message"   (env SKIPFP=1 to reuse the left-out list as it is)
set -e
MSG="$1"
[ -d /work/snap/.git ] || git clone -q /work/main /work/snap
rsync -a --delete --exclude .git --exclude target /work/main/ /work/snap/
cd /work/snap
if [ -z "$SKIPFP" ]; then
  ROOT=/work/snap python3 /work/tools/fixpoint2.py /tmp/snap-ok.txt > /tmp/land-fp.log 2>&1 || { tail -20 /tmp/land-fp.log; exit 1; }
  tail -1 /tmp/land-fp.log
  python3 /work/tools/mkleftout.py /work/snap /tmp/snap-ok.txt
  python3 /work/tools/mkmanifest.py /work/snap /tmp/snap-ok.txt
fi
mvn -B test > /tmp/land-mvn.log 2>&1 || { grep -E 'ERROR|FAIL' /tmp/land-mvn.log | head -40; exit 1; }
grep -E 'Tests run:|BUILD' /tmp/land-mvn.log | tail -3
python3 /work/shared/limits . | tail -6
git add -A
git commit -qm "$MSG"
cd /work/main
git fetch -q /work/snap main
git reset -q --mixed FETCH_HEAD
cp /work/snap/build/left-out.txt build/left-out.txt
cp /work/snap/src/main/AndroidManifest.xml src/main/AndroidManifest.xml
git log --oneline | head -3
