/*
 * Stand-in for the postcard service's image upload server, which can't be had here. It listens on
 * localhost at the port and path of the descriptor's Servlet-URL (MobileCard.jad), stores each
 * POSTed body as a file in the folder given on its command line, named by an id it makes and the
 * extension from the MCARD_IMAGE_ENCODING header, and answers 200 with the id written by
 * DataOutputStream.writeUTF. An empty body is answered 400.
 *   java -cp target/mobilecard.jar UploadServer FOLDER
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UploadServer {

    private final File folder;

    private final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public UploadServer(File folder) {
        this.folder = folder;
    }

    /** Starts the server at the descriptor's Servlet-URL and returns it. */
    public static HttpServer start(File folder) throws IOException {
        Properties descriptor = new Properties();
        try (InputStream in = UploadServer.class.getResourceAsStream("/MobileCard.jad")) {
            descriptor.load(in);
        }
        URL url = new URL(descriptor.getProperty("Servlet-URL"));
        folder.mkdirs();
        UploadServer uploads = new UploadServer(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), uploads::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            InputStream in = exchange.getRequestBody();
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
            if (!"POST".equals(exchange.getRequestMethod()) || body.size() == 0) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            String id = Long.toString(lastId.incrementAndGet(), 36);
            String extension = exchange.getRequestHeaders().getFirst("MCARD_IMAGE_ENCODING");
            String name = extension == null ? id : id + "." + extension.replaceAll("[^A-Za-z0-9]", "");
            try (OutputStream file = new FileOutputStream(new File(folder, name))) {
                body.writeTo(file);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            new DataOutputStream(answer).writeUTF(id);
            exchange.sendResponseHeaders(200, answer.size());
            answer.writeTo(exchange.getResponseBody());
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: UploadServer FOLDER");
            System.exit(2);
        }
        HttpServer server = start(new File(args[0]));
        System.out.println("Upload server at " + server.getAddress() + ", storing in " + args[0]);
    }
}
