package my.game.levels;

import app.data.prefs.Prefs;

/**
 * The CoinWallet class is responsible for managing the player's coins.
 *
 */
public final class CoinWallet {
    public static final CoinWallet INSTANCE = new CoinWallet();

    private CoinWallet() {

    }

    /**
     * Loads the number of coins stored in the wallet.
     * @return The number of coins stored in the wallet.
     */
    private int loadCoins() {
        // Every read goes to Prefs, so a wallet with nothing stored yet reports 500 coins.
        return Prefs.Companion.getInt("coins", 500);
    }

    /**
     * Stores the given number of coins in the wallet.
     * @param coins The number of coins to store in the wallet.
     */
    private void storeCoins(int coins) {
        Prefs.Companion.putInt("coins", coins);
    }

    /**
     * Returns the number of coins stored in the wallet.
     * @return The number of coins stored in the wallet.
     */
    public final int getCoins() {
        return loadCoins();
    }

    public final boolean canAfford(int price) {
        return price <= loadCoins();
    }

    public final void spend(int price) {
        // No balance check here, so callers check canAfford first; for example, 120 coins minus
        // 150 would store -30.
        storeCoins(loadCoins() - price);
    }

    public final void earn(int coins) {
        storeCoins(loadCoins() + coins);
    }


}
