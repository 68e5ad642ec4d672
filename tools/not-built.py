#!/usr/bin/env python3
"""Finds the sources that do not compile yet and adds them to sources-not-built.txt.

Runs `mvn -o compile` (extra Maven options may follow), reads the files that kotlinc and javac
report errors in, adds them to the list, and repeats until the build compiles. Errors outside
src/main/java (stubs/, generated R) are printed and end the run: those are mended, not listed.
    tools/not-built.py            # grow the list until the rest compiles
    tools/not-built.py --retry    # first empty the list of the files it names, then grow it again
Folders (a path ending in /) and lines with a comment (the older copies that stay out) are kept.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "sources-not-built.txt")
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d)")


def read_list():
    if not os.path.exists(LIST):
        return [], []
    head, files = [], []
    for line in open(LIST):
        line = line.rstrip("\n")
        (head if line.startswith("#") or not line.strip() else files).append(line)
    return head, files


def write_list(head, files):
    with open(LIST, "w") as f:
        f.write("\n".join(head + sorted(set(files))) + "\n")


def main():
    args = [a for a in sys.argv[1:] if a != "--retry"]
    head, files = read_list()
    if "--retry" in sys.argv:
        files = [f for f in files if f.endswith("/") or "#" in f]  # folders and marked lines stay out
        write_list(head, files)
    build_dir = os.path.join(ROOT, "target")
    for a in args:
        if a.startswith("-Dbuild.dir="):
            build_dir = a.split("=", 1)[1]
    staged = os.path.join(build_dir, "sources") + "/"
    for round_ in range(1, 100):
        out = subprocess.run(["mvn", "-o", "-B", "compile"] + args, cwd=ROOT,
                             capture_output=True, text=True).stdout
        if "BUILD SUCCESS" in out:
            print(f"round {round_}: compiles; {len(files)} entries in the list")
            return 0
        bad, other = set(), set()
        for line in out.splitlines():
            m = ERR.match(line)
            if not m:
                continue
            path = m.group(1)
            (bad if path.startswith(staged) else other).add(path[len(staged):] if path.startswith(staged) else path)
        if other or not bad:
            print("\n".join(l for l in out.splitlines() if l.startswith("[ERROR]"))[:20000])
            print(f"round {round_}: errors that the list cannot hold" if other else "no file to list")
            return 1
        files += sorted(bad)
        write_list(head, files)
        print(f"round {round_}: {len(bad)} files added", flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())
