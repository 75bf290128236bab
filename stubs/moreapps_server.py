"""Stand-in for the more-apps server on 127.0.0.1:8765: POST .../json.php gives catalogue.json's apps
of the posted categoryName, GET serves logos/. Serves while the given command runs, else forever."""
import functools, json, os, subprocess, sys, threading
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(SimpleHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode())
        apps = json.load(open(os.path.join(HERE, "catalogue.json"))).get(form.get("categoryName", [""])[0], [])
        logos = "http://%s/logos/" % self.headers["Host"]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"frontlink": [
            {"logo": logos + app["logo"], "link_path": app["link_path"]} for app in apps]}).encode())


server = HTTPServer(("127.0.0.1", 8765), functools.partial(Handler, directory=HERE))
if len(sys.argv) == 1:
    server.serve_forever()
threading.Thread(target=server.serve_forever, daemon=True).start()
sys.exit(subprocess.call(sys.argv[1:]))
