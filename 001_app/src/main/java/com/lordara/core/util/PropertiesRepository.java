/*
 * Hands out one PropertiesManager per name from a static map, creating an unconfigured one on
 * first request.
 */
package com.lordara.core.util;

import java.util.HashMap;

public class PropertiesRepository {
    private static HashMap repositorys = new HashMap();
    
    /**
     * The caller still has to set the path and call load on a new manager.
     */
    private static PropertiesManager repositoryFor(String name) {
        PropertiesManager pm;        
        if (repositorys.containsKey(name)) {
            pm = (PropertiesManager) repositorys.get(name);
        } else {
            pm = new PropertiesManager();
            repositorys.put(name, pm);
        }
        
        return pm;
    }
    
    public static PropertiesManager getPropertyRepository(Class c) {
        // A class shares its manager with the string form of its name.
        return repositoryFor(c.getName());
    }
    
    public static PropertiesManager getPropertyRepository(String name) {
        return repositoryFor(name);
    }
}
