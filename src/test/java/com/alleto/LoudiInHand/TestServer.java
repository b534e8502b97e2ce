/*
 * Holds the JVM's single server and file lock. The first start reads the port from
 * config_site_url, blocks until it holds the machine-wide lock, and then starts the server; later
 * calls return the same instance.
 */
package com.alleto.LoudiInHand;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileLock;

import newsserver.NewsServer;

/**
 * Starts the news server replacement (stubs/server) once per test JVM on the port of the app's setting
 * config_site_url, so that the app's own calls reach it. A lock file makes test runs on one machine take turns.
 */
public final class TestServer {

    private static NewsServer server;
    /**
     * Nothing here releases it, so another run on the machine blocks in lock() until this JVM
     * exits.
     */
    private static FileLock lock;

    private TestServer() {
    }

    /**
     * synchronized so that concurrent callers cannot start two servers.
     */
    public static synchronized NewsServer start() {
        if (server == null) {
            try {
                String siteUrl = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.config_site_url);
                // lock() blocks until no other process holds the lock on this file in the temp
                // directory.
                lock = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "newsserver.lock"), "rw")
                        .getChannel().lock();
                // getPort gives -1 when the site URL has no explicit port.
                server = NewsServer.start(new URL(siteUrl).getPort());
            } catch (Exception e) {
                // Checked failures are rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
