package standin;

/**
 * Part of the backend stand-in: the endpoints of the wallet
 * (issue 14). Seed: key "wallet" of stubs/server/seed.json.
 */
final class WalletRoutes extends Area {
    @Override
    protected void routes() {
    }
}
