// Stand-in for the game, account and pay servers the plug-in's URLs name: one table of routes, which
// StandInServer registers when it starts.
package standin;

public interface RouteTable {
    void register(StandInServer server);
}
