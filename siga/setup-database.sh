#!/usr/bin/env bash
# Starts the local PostgreSQL 15 cluster and creates the role and the three databases that
# src/main/resources/META-INF/siga*.xml name (user siga, password siga, on localhost:5432).
# Run as root or as a user allowed to sudo.
set -euo pipefail
SUDO=""
[ "$(id -u)" = 0 ] || SUDO="sudo"
$SUDO pg_ctlcluster 15 main start 2>/dev/null || $SUDO pg_ctlcluster 15 main status >/dev/null
psql_postgres() { $SUDO runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAq "$@"; }
for i in $(seq 1 30); do psql_postgres -c 'select 1' >/dev/null 2>&1 && break; sleep 1; done
if [ -z "$(psql_postgres -c "select 1 from pg_roles where rolname = 'siga'")" ]; then
    psql_postgres -c "create role siga login password 'siga'"
fi
for db in siga_config siga_moc siga_statistics; do
    if [ -z "$(psql_postgres -c "select 1 from pg_database where datname = '$db'")" ]; then
        psql_postgres -c "create database $db owner siga"
    fi
done
