#!/usr/bin/env bash
# Starts the message broker (Debian's rabbitmq-server) on this machine when it isn't running, and gives the app
# its broker user: the user and password of AppSettings' broker settings.
set -eu
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    rabbitmq-server -detached
    for _ in $(seq 60); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 2; done
fi
rabbitmqctl -q add_user web YOUR_MQ_PASSWORD >/dev/null 2>&1 || rabbitmqctl -q change_password web YOUR_MQ_PASSWORD
rabbitmqctl -q set_permissions -p / web ".*" ".*" ".*"
