#!/bin/sh
# Stand-in for the device's root shell (su), for runs and tests on this machine: it records every
# command line it is given into the file named by $1 and runs none of them. Like su on a rooted
# device it answers "id" as root; every other command gets no output.
log="${1:-/dev/null}"
while IFS= read -r line; do
  printf '%s\n' "$line" >> "$log"
  case "$line" in
    exit) exit 0 ;;
    id) echo "uid=0(root) gid=0(root)" ;;
  esac
done
