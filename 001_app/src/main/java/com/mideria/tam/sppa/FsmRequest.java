package com.mideria.tam.sppa;

import org.w3c.dom.Document;

/**
 * One event for the provisioning state machine, with the data of the operation it belongs to:
 * what the client asked for, the service's latest answer (commandData, parsed into response and
 * document) and the reply being built for it (responseData, status, statusDescription).
 */
final class FsmRequest
{
  FsmEvent event;
  Exception exception;
  Workflow workflow;

  String suid;
  String appId;
  String appIdVersion;
  String custRef;
  String appName;
  Integer serviceVersion;
  byte[] iconData;

  String taskNumber;
  String stage;
  String commandData;
  SmResponse response;
  Document document;

  String responseData;
  StatusResult status;
  String statusDescription;
  boolean error;

  FsmRequest()
  {
  }

  /** A copy of source's fields (none when source is null), for the next event of the same operation. */
  FsmRequest(final FsmRequest source)
  {
    if (source != null)
    {
      event = source.event;
      exception = source.exception;
      workflow = source.workflow;
      suid = source.suid;
      appId = source.appId;
      appIdVersion = source.appIdVersion;
      custRef = source.custRef;
      appName = source.appName;
      serviceVersion = source.serviceVersion;
      iconData = source.iconData;
      taskNumber = source.taskNumber;
      stage = source.stage;
      commandData = source.commandData;
      response = source.response;
      document = source.document;
      responseData = source.responseData;
      status = source.status;
      statusDescription = source.statusDescription;
      error = source.error;
    }
  }
}
