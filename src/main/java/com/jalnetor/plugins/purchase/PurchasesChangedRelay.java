package com.jalnetor.plugins.purchase;

class PurchasesChangedRelay implements PurchasesChangedEvent {

    final PurchaseUiState state;

    PurchasesChangedRelay(PurchaseUiState state) {
        this.state = state;
    }

    @Override
    public void onChanged() {
        state.notifyChanged();
    }

}
