#!/usr/bin/env python3
"""Recomputes the compiler excludes in pom.xml: compiles the main sources with javac, drops every
first-commit file that fails (and, in turn, those that then fail), and writes the rest of the list.
Needs the class path in target/cp.txt (mvn dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt)
and R.java from a build (mvn generate-sources). Prints files outside the first commit that fail."""
import os, re, subprocess, sys, tempfile

os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
original = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first], capture_output=True, text=True).stdout.split())
roots = ["src/main/java", "stubs/src", "target/generated-sources/aapt"]
files = [os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs
         if f.endswith(".java")]
cp = open("target/cp.txt").read().strip()
out = tempfile.mkdtemp()
excluded, dropped = set(), set()
lenient = "--lenient" in sys.argv  # new files that fail are set aside and listed, not fatal
while True:
    todo = [f for f in files if f not in excluded and f not in dropped]
    res = subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-d", out,
                          "-cp", cp] + todo, capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", res.stderr, re.M))
    if not bad:
        break
    new = [b for b in bad if b not in original]
    if new and lenient:
        dropped |= set(new)
        excluded |= bad - set(new)
        continue
    if new:
        print("new files that fail:", *sorted(new), sep="\n  ")
        print(res.stderr[:20000])
        sys.exit(1)
    excluded |= bad
names = sorted(f.split("src/main/java/", 1)[1] for f in excluded)
pom = open("pom.xml").read()
block = "".join("            <exclude>%s</exclude>\n" % n for n in names)
pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + block + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("%d files excluded" % len(excluded))
if dropped:
    print("DROPPED (new files that do not compile):", *sorted(dropped), sep="\n")
