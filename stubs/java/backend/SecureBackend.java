// Stand-in for the operator's HTTPS host: the backend stand-in's endpoints served over HTTPS on localhost
// (the JDK's HttpsServer), with a certificate for localhost made at start by the JDK's keytool, which this
// JVM's HTTPS connections are told to trust. It sets the system property backend.https.url, and makes the JVM's
// first TLS handshake itself at start, so that the app's first HTTPS call works whichever way this was started.
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class SecureBackend {

    static void start(Backend backend) throws IOException {
        try {
            serve(backend);
        } catch (java.security.GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static void serve(Backend backend) throws IOException, java.security.GeneralSecurityException, InterruptedException {
        char[] password = "stand-in".toCharArray();
        Path file = Files.createTempDirectory("https-stand-in").resolve("localhost.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.toString(), "-storepass", "stand-in", "-keypass", "stand-in")
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool could not make the certificate");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, password);
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("localhost", keys.getCertificate("localhost"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", backend::serve);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("backend.https.url", "https://localhost:" + server.getAddress().getPort() + "/");
        // This JVM's first TLS handshake, made here: the JDK sets up its TLS tables once, with the security providers
        // in place then, and under the app's sandbox (whose provider, put first, has no binary-field curves) that fails.
        HttpsURLConnection first = (HttpsURLConnection) new java.net.URL(System.getProperty("backend.https.url")).openConnection();
        first.getResponseCode();
        first.disconnect();
    }
}
