#!/bin/sh
classes=$PWD/target/classes
cd "$(mktemp -d)"
passed=0
run() { java -cp "$classes" org.bukkit.Server 2>&1 | tr '\n' ' ' | grep -q "$1"; }
printf 'hit alex steve\nuse steve trident riptide\nuse steve trident\nuse steve\nquit steve\nuse steve trident riptide\n' |
    run 'duration: 10 seconds done \[STEVE\] .*(10s remaining) cancelled done done done done .*disabled' && passed=1
echo 'combat-duration-seconds: 1' > plugins/DisableRiptide/config.yml
(printf 'hit alex steve\nuse alex trident riptide\n'; sleep 2; echo 'use alex trident riptide') |
    run 'duration: 1 seconds done \[ALEX\] .*(1s remaining) cancelled done ' && passed=$((passed + 1))
echo "$passed passed, $((2 - passed)) failed"
[ $passed = 2 ]
