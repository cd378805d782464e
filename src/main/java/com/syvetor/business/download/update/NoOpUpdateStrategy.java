/*
 * check always returns false and execute does nothing, so running this task performs no update
 * work.
 */
package com.syvetor.business.download.update;

import unnamed.ConditionalTask;

public class NoOpUpdateStrategy extends ConditionalTask {

  @Override
  protected boolean check() throws Exception {
    return false;
  }

  @Override
  protected void execute() throws Exception {

  }
}
