#!/bin/sh
# Run by Maven (initialize): links the compile set under target/src-main, that is every
# source file of src/main/java and stubs/java less those listed in build/left-out.txt
# (first-commit files that do not compile yet; the list only shrinks).
set -eu
T=target/src-main
rm -rf $T; mkdir -p target
cp -rs "$PWD/src/main/java" $T
[ -d stubs/java ] && cp -rs "$PWD/stubs/java/." $T
sed -e "s/#.*//" -e "/^[[:space:]]*$/d" build/left-out.txt | (cd $T && xargs rm -f)
