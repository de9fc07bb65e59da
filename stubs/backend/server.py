#!/usr/bin/env python3
"""Stand-in for the app's PHP backend, which can't be had here.

Listens on loopback only and answers the endpoints the app calls from users.json and
vehicles.json beside this file, computing each answer: login checks the password; sync builds the
`kendaraan` SQLite file (user_version 11, rows stored as VehicleDbHelper.insertVehicle stores them),
zipped for users whose "zip" is true, and serves it under files/; the counts are grouped from the
vehicles; notifkey, note and deletion requests are appended to records.jsonl in the work folder.

    python3 stubs/backend/server.py --port 8080 [--workdir DIR]

Port 0 picks a free port. The first line printed is the API base to give AppConfig (matel.backend).
"""
import argparse, codecs, hashlib, json, os, sqlite3, tempfile, zipfile
from collections import Counter
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
API = "/api/v1/"
# The tables as VehicleDbHelper creates them.
TABLES = [
    "CREATE TABLE kendaraan (nopol TEXT PRIMARY KEY NOT NULL, model TEXT NOT NULL, warna TEXT, nomor_rangka TEXT,"
    " nomor_mesin TEXT, tahun INTEGER, leasing TEXT, cabang TEXT, nama_penghutang TEXT, sisa_hutang REAL, date TEXT)",
    "CREATE TABLE deleted (nopol TEXT PRIMARY KEY NOT NULL, model TEXT NOT NULL, warna TEXT, nomor_rangka TEXT,"
    " nomor_mesin TEXT, tahun INTEGER, leasing TEXT, cabang TEXT, nama_penghutang TEXT, sisa_hutang REAL, alasan TEXT)",
    "CREATE TABLE note (nopol TEXT PRIMARY KEY NOT NULL, note TEXT)",
]


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


def stored_text(text):
    """AppUtils.decodeText: rot13, then a character table that no plain character is in."""
    return codecs.encode(text, "rot13")


def shift_token_forward(key, token, codes):
    """AppUtils.shiftTokenForward: moves the first leasing code in token by last minus first digit of key."""
    digits = [int(c) for c in key if c in "0123456789"]
    if not digits or digits[-1] - digits[0] <= 0:
        return token
    index = next((i for i, code in enumerate(codes) if code.upper() in token.upper()), -1)
    if index < 0:
        return token
    new_index = index + digits[-1] - digits[0]
    if new_index > len(codes) - 1:
        new_index -= len(codes)
    return token.upper().replace(codes[index].upper(), codes[new_index].upper())


def status(code, message):
    return {"code": code, "message": message}


def public_user(user):
    fields = ("id", "username", "token", "nama", "telepon", "active", "registrationDate", "expiredDate", "topupDate")
    return dict({k: user[k] for k in fields}, loggedIn=True)


class Backend(BaseHTTPRequestHandler):
    workdir = None

    def log_message(self, fmt, *args):
        pass

    def do_GET(self):
        self.handle_request({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_request(dict(parse_qsl(self.rfile.read(length).decode("utf-8"), keep_blank_values=True)))

    def handle_request(self, form):
        url = urlsplit(self.path)
        params = dict(parse_qsl(url.query, keep_blank_values=True), **form)
        if url.path.startswith("/files/"):
            return self.send_file(os.path.join(self.workdir, os.path.basename(url.path)))
        endpoint = url.path[len(API):] if url.path.startswith(API) else None
        handler = ENDPOINTS.get(endpoint)
        if handler is None:
            return self.send(404, {"status": status(404, "Not found")})
        if not params.get("dvcId"):
            return self.send(400, {"status": status(400, "dvcId wajib diisi.")})
        users = load("users.json")
        user = next((u for u in users if u["token"] == params.get("token")), None)
        self.send(200, handler(self, params, user, users))

    def send(self, code, answer):
        self.send_body(code, "application/json", json.dumps(answer).encode("utf-8"))

    def send_file(self, path):
        if not os.path.isfile(path):
            return self.send(404, {"status": status(404, "Not found")})
        with open(path, "rb") as f:
            self.send_body(200, "application/octet-stream", f.read())

    def send_body(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def record(self, endpoint, params):
        with open(os.path.join(self.workdir, "records.jsonl"), "a", encoding="utf-8") as f:
            f.write(json.dumps({"endpoint": endpoint, "params": params}) + "\n")

    def login(self, params, user, users):
        user = next((u for u in users if u["username"] == params.get("username")), None)
        if user is None or user["password"] != params.get("password"):
            return {"status": status(401, "Username atau password salah."), "user": None}
        if not user["active"]:
            return {"status": status(403, "Akun anda tidak aktif. Silahkan topup."), "user": None}
        return {"status": status(200, "Login berhasil."), "user": public_user(user)}

    def recorded(endpoint):
        def answer(self, params, user, users):
            self.record(endpoint, params)
            if user is None:
                return {"status": status(401, "Token tidak dikenal."), "user": None}
            return {"status": status(200, "Tersimpan."), "user": public_user(user)}
        return answer

    def sync_database(self, params, user, users):
        if user is None or not user["active"]:
            return {"status": status(401, "Sesi tidak berlaku."), "user": public_user(user) if user else None}
        data = load("vehicles.json")
        db_code = hashlib.sha1(json.dumps(data, sort_keys=True).encode("utf-8")).hexdigest()[:10]
        if params.get("lastVersionCode") == db_code:
            return {"status": status(304, "Data sudah yang terbaru."), "user": public_user(user)}
        path = os.path.join(self.workdir, "kendaraan-%s" % db_code)
        if not os.path.exists(path):
            build_database(path, data)
        name = os.path.basename(path)
        if user["zip"]:
            with zipfile.ZipFile(path + ".zip", "w", zipfile.ZIP_DEFLATED) as z:
                z.write(path, "kendaraan")
            name += ".zip"
        return {"status": status(200, "OK"), "user": public_user(user), "data": "files/%s_PROMATEL_%s" % (name, db_code)}

    def leasing_cabang_count(self, params, user, users):
        if user is None or not user["active"]:
            return {"status": status(401, "Sesi tidak berlaku."), "user": public_user(user) if user else None, "data": []}
        counts = Counter((v["leasing"], v["cabang"]) for v in load("vehicles.json")["vehicles"])
        data = [{"leasing": l, "cabang": c, "jumlah": n} for (l, c), n in sorted(counts.items())]
        return {"status": status(200, "OK"), "user": public_user(user), "data": data}


def build_database(path, data):
    tmp = path + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    for sql in TABLES:
        db.execute(sql)
    db.executemany(
        "INSERT INTO kendaraan (nopol, model, warna, nomor_rangka, nomor_mesin, tahun, leasing, cabang, nama_penghutang,"
        " sisa_hutang) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        [(stored_text(v["nopol"]), v["model"], v["warna"], stored_text(v["nomorRangka"]), stored_text(v["nomorMesin"]),
          v["year"], shift_token_forward(v["nopol"], v["leasing"], data["tokenCodes"]), v["cabang"],
          v["namaPenghutang"], v["sisaHutang"]) for v in data["vehicles"]])
    db.execute("PRAGMA user_version = 11")
    db.commit()
    db.close()
    os.replace(tmp, path)


ENDPOINTS = {
    "login.php": Backend.login,
    "register_notifkey.php": Backend.recorded("register_notifkey.php"),
    "simpanNote.php": Backend.recorded("simpanNote.php"),
    "catat_penghapusan.php": Backend.recorded("catat_penghapusan.php"),
    "sync_database.php": Backend.sync_database,
    "leasing_cabang_count.php": Backend.leasing_cabang_count,
}


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's backend, on loopback.")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--workdir", default=None)
    args = parser.parse_args()
    Backend.workdir = args.workdir or tempfile.mkdtemp(prefix="matel-backend-")
    os.makedirs(Backend.workdir, exist_ok=True)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Backend)
    print("http://127.0.0.1:%d%s" % (server.server_address[1], API), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
