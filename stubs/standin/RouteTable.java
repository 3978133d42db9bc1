// Stand-in for the game, account and pay servers the plug-in's URLs name: one table of routes.
// StandInServer registers every class named in StandInServer.ROUTE_TABLES that is on the class
// path, so a table is added as its own class without changing the others.
package standin;

public interface RouteTable {
    void register(StandInServer server);
}
