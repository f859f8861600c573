package com.bradetro.sdk.ad.activity;

final class APADViewActivity$2$3 implements Runnable {
    final APADViewActivity$2 owner;


    public APADViewActivity$2$3(APADViewActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.host.finish();
    }
}
