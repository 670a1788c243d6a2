/*
 * Runs a listening server on its own thread by binding a ServerSocket to the given port, then
 * accepting connections forever and passing each accepted socket to a new ClientProcess.
 */
package landavia;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerProcess extends Thread {

    int port;

    public ServerProcess(int p) {
        port = p;
        // Starting in the constructor means creating the object launches the server; port is
        // assigned first so run sees it.
        start();
    }

    @Override
    public void run() {

        ServerSocket sSocket;
        try {
            sSocket = new ServerSocket(port);
        } catch (IOException ex) {
            LandaVia.writeLog("Servis Başlatılamadı hata: " + ex.getMessage(), true);
            return;
        }
        LandaVia.writeLog("Server Başlatıldı", true);
        while (true) {
            LandaVia.writeLog("Yeni Soket Bekleniyor.", false);
            try {
                Socket socket = sSocket.accept();
                new ClientProcess(socket);
                LandaVia.writeLog("Yeni Soket  Alındı, Thread Oluşturuldu.", false);
            } catch (IOException ex) {
                LandaVia.writeLog("Soket alma problemi hata: " + ex.getMessage(), true);

            }
        }
    }
}
