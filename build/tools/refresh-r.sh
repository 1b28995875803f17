#!/bin/bash
# copy aapt's R.java files from target/staged-src into /work/libcp and compile them
cd /work/main
rm -rf /work/libcp/R-src.new /work/libcp/Rclasses.new
mkdir -p /work/libcp/R-src.new /work/libcp/Rclasses.new
(cd target/staged-src && find . -name R.java -exec cp --parents {} /work/libcp/R-src.new/ \;)
javac -nowarn -d /work/libcp/Rclasses.new $(find /work/libcp/R-src.new -name R.java) 2>&1 | tail -3
rm -rf /work/libcp/R-src /work/libcp/Rclasses
mv /work/libcp/R-src.new /work/libcp/R-src; mv /work/libcp/Rclasses.new /work/libcp/Rclasses
