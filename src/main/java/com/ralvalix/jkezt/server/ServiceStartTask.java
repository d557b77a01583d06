package com.ralvalix.jkezt.server;

/**
 * Runs checkOnline off the thread that called onStartCommand.
 */
final class ServiceStartTask implements Runnable {
    final BackgroundService service;

    ServiceStartTask(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.checkOnline();
    }
}
