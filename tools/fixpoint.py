#!/usr/bin/env python3
"""Finds which 001_app sources compile: compiles them all with javac, leaves out the files that
have errors, and repeats until the rest compiles; then writes the pom's exclude list by part.

Usage, after one `mvn install` (it needs libs/target and the generated R):
  python3 tools/fixpoint.py            start from every source file
  python3 tools/fixpoint.py --errors   also print the errors of the first round to target/errors.txt
"""
import collections, os, re, shutil, subprocess, sys

here = os.path.dirname(os.path.abspath(__file__))
repo = os.path.dirname(here)
app = os.path.join(repo, '001_app')
root = os.path.join(app, 'src/main/java')
gen = os.path.join(app, 'target/generated-sources/r')
stubs = os.path.join(repo, 'stubs/src/main/java')
parts_dir = os.path.join(repo, '..', 'shared', 'parts')


def classpath():
    out = os.path.join(app, 'target', 'cp.txt')
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-DincludeScope=compile',
                    '-Dmdep.outputFile=' + out], cwd=app, check=True, stdout=subprocess.DEVNULL)
    # the AAR classes from this tree's libs/target, not the installed jar that another build may be rewriting
    jars = [j for j in open(out).read().strip().split(':') if 'android-libs' not in j]
    return ':'.join([os.path.join(repo, 'libs/target/classes')] + jars)


def part_map():
    m = {}
    for f in os.listdir(parts_dir):
        if not f.endswith('.md') or f == 'README.md':
            continue
        t = open(os.path.join(parts_dir, f)).read()
        for line in t[t.index('## Files of this part'):].splitlines():
            mm = re.match(r'- 001_app/src/main/java/(\S+) \(\d+\)', line)
            if mm:
                m[mm.group(1)] = f[:-3]
    return m


def compile_all(files, cp):
    genf = [os.path.join(d, f) for src in (gen, stubs) for d, _, fs in os.walk(src) for f in fs
            if f.endswith('.java')]
    out = os.path.join(app, 'target', 'fixpoint-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    lst = os.path.join(app, 'target', 'fixpoint-sources.txt')
    # the stand-ins first: where the app sources hold a library's own copy of a class that stubs/
    # stands in for, javac then names the app copy as the duplicate, and it stays out
    open(lst, 'w').write('\n'.join(genf + [os.path.join(root, f) for f in files]))
    # lombok (provided) is the one annotation processor the sources need
    lombok = [j for j in cp.split(':') if os.path.basename(j).startswith('lombok-')]
    proc = ['-processorpath', lombok[0]] if lombok else ['-proc:none']
    # at most two full javac runs at once on this machine (worktrees share it)
    import fcntl, time
    while True:
        locks = [open('/tmp/fixpoint.lock.%d' % i, 'w') for i in range(2)]
        got = None
        for lk in locks:
            try:
                fcntl.flock(lk, fcntl.LOCK_EX | fcntl.LOCK_NB)
                got = lk
                break
            except OSError:
                pass
        if not got:
            # wait in line on one slot rather than polling both
            got = locks[os.getpid() % 2]
            fcntl.flock(got, fcntl.LOCK_EX)
        break
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn'] + proc + ['-Xmaxerrs', '1000000',
                        '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '-d', out, '-cp', cp,
                        '@' + lst], capture_output=True, text=True)
    bad = set()
    with open(os.path.join(app, 'target', 'fixpoint-rounds.txt'), 'a') as log:
        for m in re.finditer(r'^(/\S+?\.java:\d+: error:.*)$', r.stderr, re.M):
            log.write(m.group(1) + '\n')
        log.write('---- end of round\n')
    if r.returncode != 0 and not re.search(r'^/\S+?\.java:\d+: error:', r.stderr, re.M):
        sys.exit('javac failed without naming a file (out of memory?):\n' + r.stderr[-2000:])
    for m in re.finditer(r'^(/\S+?\.java):\d+: error:', r.stderr, re.M):
        if m.group(1).startswith(root):
            bad.add(os.path.relpath(m.group(1), root))
        else:
            print('error outside the app sources:', m.group(1))
    return bad, r


def write_pom(excl, dirs):
    parts = part_map()
    by_part = collections.defaultdict(list)
    for d, fs in sorted(dirs.items()):
        ex = [f for f in sorted(fs) if os.path.join(d, f) in excl]
        if not ex:
            continue
        p = parts.get(d + '/', 'other')
        if len(ex) == len(fs):
            by_part[p].append(d + '/*.java')
        else:
            by_part[p] += [d + '/' + f for f in ex]
    out = ''
    for p in sorted(by_part):
        out += '            <!-- part %s: begin -->\n' % p
        out += ''.join('            <exclude>%s</exclude>\n' % e for e in by_part[p])
        out += '            <!-- part %s: end -->\n' % p
    pom_path = os.path.join(app, 'pom.xml')
    pom = open(pom_path).read()
    s = pom.index('<excludes>') + len('<excludes>\n')
    e = pom.index('          </excludes>')
    open(pom_path, 'w').write(pom[:s] + out + pom[e:])


def main():
    cp = classpath()
    dirs = collections.defaultdict(list)
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                dirs[os.path.relpath(d, root)].append(f)
    files = sorted(os.path.join(d, f) for d, fs in dirs.items() for f in fs)
    excl = set()
    first = True
    open(os.path.join(app, 'target', 'fixpoint-rounds.txt'), 'w').close()
    while True:
        bad, r = compile_all([f for f in files if f not in excl], cp)
        if first and '--errors' in sys.argv:
            open(os.path.join(app, 'target', 'errors.txt'), 'w').write(r.stderr)
        first = False
        print('compiled %d, with errors %d' % (len(files) - len(excl), len(bad)), flush=True)
        if not bad:
            break
        excl |= bad
    write_pom(excl, dirs)
    print('excluded %d of %d' % (len(excl), len(files)))


if __name__ == '__main__':
    main()
