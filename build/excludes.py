#!/usr/bin/env python3
"""Keeps the compiler's excludes in pom.xml to the first-commit files that don't compile yet.

usage: python3 build/excludes.py [--retry]
  Compiles (mvn -o compile), moves each src/main/java file with an error into the excludes, and
  repeats until the build compiles. --retry first takes every exclude out again, so files that
  compile now leave the list. Prints the list's size.
"""
import re, subprocess, sys

POM = 'pom.xml'
START, END = '<excludes>\n', '                            </excludes>'


def read():
    p = open(POM, encoding='utf-8').read()
    i = p.index(START, p.index('<id>default-compile</id>')) + len(START)
    j = p.index(END, i)
    return p, i, j, re.findall(r'<exclude>([^<]+)</exclude>', p[i:j])


def write(names):
    p, i, j, _ = read()
    body = ''.join('                                <exclude>%s</exclude>\n' % n for n in sorted(set(names)))
    open(POM, 'w', encoding='utf-8').write(p[:i] + body + p[j:])


def failing():
    out = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], capture_output=True, text=True).stdout
    files = set(re.findall(r'^\[ERROR\] \S*?/src/main/java/(\S+?\.java):', out, re.M))
    if not files and '[ERROR]' in out:
        sys.exit(out[-4000:])
    return files


def main():
    names = [] if '--retry' in sys.argv else read()[3]
    write(names)
    while True:
        bad = failing()
        if not bad:
            break
        names = sorted(set(names) | bad)
        write(names)
    print('excluded: %d' % len(names))


if __name__ == '__main__':
    main()
