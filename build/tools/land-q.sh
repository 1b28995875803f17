#!/bin/bash
# Quick landing: fixpoint seeded with the last landing's compiling set plus every changed/new source.
set -e
MSG="$1"
python3 /work/tools/seed.py /work/main /work/snap /tmp/snap-ok.txt /tmp/seed.txt
rsync -a --delete --exclude .git --exclude target /work/main/ /work/snap/
cd /work/snap
SEED=/tmp/seed.txt ROOT=/work/snap python3 /work/tools/fixpoint2.py /tmp/snap-ok-q.txt > /tmp/landq-fp.log 2>&1 || { tail -20 /tmp/landq-fp.log; exit 1; }
tail -1 /tmp/landq-fp.log
python3 /work/tools/mkleftout.py /work/snap /tmp/snap-ok-q.txt
python3 /work/tools/mkmanifest.py /work/snap /tmp/snap-ok-q.txt
mvn -B test > /tmp/landq-mvn.log 2>&1 || { grep -E 'ERROR|FAIL' /tmp/landq-mvn.log | head -40; exit 1; }
grep -E 'Tests run:|BUILD' /tmp/landq-mvn.log | tail -3
python3 /work/shared/limits . | tail -6
git add -A
git commit -qm "$MSG"
cp /tmp/snap-ok-q.txt /tmp/snap-ok.txt
cd /work/main
git fetch -q /work/snap main
git reset -q --mixed FETCH_HEAD
cp /work/snap/build/left-out.txt build/left-out.txt
cp /work/snap/src/main/AndroidManifest.xml src/main/AndroidManifest.xml
git log --oneline | head -3
