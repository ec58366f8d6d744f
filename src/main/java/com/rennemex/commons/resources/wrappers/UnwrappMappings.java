/*
 * Keeps an ordered list of UnwrappMapping entries that callers add, fetch by position, count and
 * remove by position or by equality.
 */
package com.rennemex.commons.resources.wrappers;

import java.util.ArrayList;

public class UnwrappMappings {

  private ArrayList mappings = new ArrayList();

  public void addMapping(UnwrappMapping mapping) {
    mappings.add(mapping);
  }

  public UnwrappMapping getMapping(int index) {
    return (UnwrappMapping)mappings.get(index);
  }

  /**
   * Removing by index shifts every later mapping down one slot, so held indexes past it change.
   */
  public void removeMapping(int index) {
    mappings.remove(index);
  }

  public void removeMapping(UnwrappMapping mapping) {
    mappings.remove(mapping);
  }

  public int getMappingsCount() {
    return mappings.size();
  }
}
