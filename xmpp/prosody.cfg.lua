-- Chat server for the app's rooms (Debian's prosody 0.12).
-- Start: mkdir -p <dir>/data && PROSODY_DIR=<dir> prosody -F --config xmpp/prosody.cfg.lua
-- Data, pid, log (and certificates: none) go under PROSODY_DIR; c2s listens on 127.0.0.1:5222.

run_as_root = true -- runs as root here and in CI
pidfile = ENV_PROSODY_DIR .. "/prosody.pid"
data_path = ENV_PROSODY_DIR .. "/data"
log = { info = ENV_PROSODY_DIR .. "/prosody.log" }
certificates = ENV_PROSODY_DIR

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = {}
component_ports = {}
http_ports = {}
https_ports = {}

modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "posix" }
modules_disabled = { "s2s", "offline" }

-- The app registers the signed-in account on first connect (in-band registration)
allow_registration = true
min_seconds_between_registrations = 0
-- Local test server without certificates: plain SASL over an unencrypted stream
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"

VirtualHost "localhost"

Component "conference.localhost" "muc"
	restrict_room_creation = false
	muc_room_locking = false -- a room comes into being as the first player joins it
	muc_room_default_public = true
	muc_room_default_persistent = false
