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
# kapt: Dagger writes no class that already stands on the class path, so last run's generated
# sources and their classes go first; the component and its injectors then come out of one run
K=target/generated-sources/kapt/compile
if [ -d $K ]; then
  (cd $K && find . -name '*.java') | while read -r f; do rm -f "target/classes/${f%.java}.class" "target/classes/${f%.java}"\$*.class; done
  rm -rf $K
fi
