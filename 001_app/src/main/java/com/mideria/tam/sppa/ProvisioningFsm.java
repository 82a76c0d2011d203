/*
 * Runs a single worker thread that takes FsmRequest events from a queue in arrival order and hands
 * each one to the action that the current state's table assigns to that event. The collaborators
 * are an ISoap link to the remote service manager, an IRootPa handle that runs container commands,
 * and an IPersistentStore cache of Trustlet data. Public entry points and the callbacks from the
 * SOAP layer and from RootPA mostly just build a request and enqueue it, so stage handling happens
 * on the loop thread in run. connectAndStart must be called first, because it builds the tables
 * and the queue and starts the thread. handleSmResponse parses each service reply, executes that
 * stage's commands and builds an XML answer, which it either sends back through processResponse or
 * follows by returning to idle and reporting a final result.
 */
package com.mideria.tam.sppa;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

// The implementation of the finite state machine.  Implements a thread
// running the state machine, a queue for inbound events and a dispatcher
// for those events, and the actions to be executed per state.
final class ProvisioningFsm extends Thread implements REGIServiceEvents
{
    // The one and only instance.
    public static ProvisioningFsm instance = null;

    static final byte[] encodedKey = {
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * There is one action table per state, each indexed by FsmEvent ordinal and sized by the
     * ordinal of eMaxEvents. A slot left null means the event has no action in that state, and run
     * passes such events to onNoAction. buildActionTables fills all six tables once, from
     * connectAndStart.
     */
    private FsmAction [] disconnectedActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];
    private FsmAction [] idleActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];
    private FsmAction [] synchronisingActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];
    private FsmAction [] processingActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];
    private FsmAction [] installingActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];
    private FsmAction [] uninstallingActions = new FsmAction[FsmEvent.eMaxEvents.ordinal()];

    // Handle to our container Activity on which we create dialogs.
    private Activity activity = null;

    // Client that receives progress and result callbacks.
    private MyTamClient client = null;

    // Handle to RootPA to carry out remote management steps.
    private IRootPa rootPa = null;

    // Implements the actual transport layer to send SOAP messages to MyTAM and handle the response.
    private ISoap soap = null;

    // The local cache of Trustlet data.
    private IPersistentStore store = null;

    // Our current state.
    private FsmState state = FsmState.eDisconnected;

    // The original initialise install event, retained for future events.
    private FsmRequest installRequest = null;

    // Our event queue.
    private ArrayList<FsmRequest> queue = null;

    // The continuing state of the thread; this gets set to false when we should stop.
    private boolean running = true;

    // The last known event that started a process.
    private FsmRequest currentRequest = null;

    // The last known event that required processing.
    private FsmRequest processRequest = null;

    // The last known status result from the MyTAM service.
    private StatusResult lastStatus = null;

    // Busy flag, queryable externally.
    private boolean busy = false;

    // Constructor.
    public ProvisioningFsm(MyTamClient client, Activity activity)
    {
        // The static field points at the most recently constructed instance, so a second
        // construction replaces the first.
        instance = this;

        this.client = client;
        this.activity = activity;
    }

    /**
     * Runs the BeginSPAuth stage. RootPA is unlocked first and the stage's commands are then
     * executed through completeStage. The outcome is left only in the request's status,
     * statusDescription and responseData fields.
     */
    private void failBeginSpAuth(FsmRequest request)
    {
        // executeCmpCommands fails the stage with a lock error whenever rootPa.tamLock() returns
        // false, so this unlock comes before the commands run.
        rootPa.tamUnlock();

        completeStage(request, StatusResult.SERVICE_MANAGER_BEGIN_SP_AUTHENTICATION_FAIL);
    }

    /**
     * Runs the Authenticate stage commands. The boolean from completeStage is dropped, so the
     * caller learns the outcome only from the request fields.
     */
    private void failAuthenticate(FsmRequest request)
    {
        completeStage(request, StatusResult.SERVICE_MANAGER_AUTHENTICATE_FAIL);
    }

    /**
     * Runs the Provision stage commands. On failure the request carries the provision fail status
     * and Error instructions.
     */
    private void failProvision(FsmRequest request)
    {
        completeStage(request, StatusResult.SERVICE_MANAGER_PROVISION_FAIL);
    }

    /**
     * Handles the Complete stage. It first caches or removes the Trustlet according to the
     * workflow, then commits the store, and only then runs the stage's commands. Because of that
     * order, the cache change is kept even when completeStage later fails.
     */
    private void finishComplete(FsmRequest request)
    {
        switch(request.workflow)
        {
            case LOAD_TA:
                loadTa(request);
                break;

            case DELETE_TA:
                deleteTa(request);
                break;

            // Workflows other than LOAD_TA and DELETE_TA leave the cache untouched.
            default:
                break;
        }

        // Persist the changes.
        store.commitChanges();
        // Ends with either SUCCESS and a PreviousCMP reply, or the Complete fail status and Error
        // instructions.
        completeStage(request, StatusResult.SERVICE_MANAGER_COMPLETE_FAIL);
    }

    /**
     * Handles the Delivery stage with the same cache and command steps as finishComplete, then
     * unlocks RootPA. It then replaces the reply with an SP container status report built from the
     * live device state. The responseData set by completeStage is overwritten at the end, so the
     * text that is sent is serialised again from request.document after the edits below.
     */
    private void finishDelivery(FsmRequest request)
    {
        switch(request.workflow)
        {
            case LOAD_TA:
                loadTa(request);
                break;

            case DELETE_TA:
                deleteTa(request);
                break;

            default:
                break;
        }

        store.commitChanges();
        completeStage(request, StatusResult.SERVICE_MANAGER_DELIVERY_FAIL);
        // The unlock comes after the commands have run, so the status check below is made without
        // the lock held.
        rootPa.tamUnlock();

        // No more Trustlets so run a SPContainer check.
        String spContainerStatus = buildSpContainerStatusXml(request);

        // Strip down the XML to ready it for sending back to MyTAM.
        XmlUtils.removeAllElements(request.document, "TrustedApplication");
        // All TrustedApplication elements and the first SPContainer element are removed from the
        // DOM, so the service receives the fresh status in their place rather than its own
        // instructions echoed back.
        XmlUtils.removeFirstElement(request.document, "SPContainer");
        // The generated status XML is inserted by insertXmlAsLastChildOfFirstParent, keyed on
        // ClientInstructions. The resulting serialised document becomes the reply.
        request.responseData = XmlUtils.insertXmlAsLastChildOfFirstParent(request.document, "ClientInstructions", spContainerStatus);
    }

    /**
     * Runs the Deprovision stage commands. If they succeed and the response carries both a SPID
     * and a DoProvision flag, it starts RootPA container provisioning for the first SPID and
     * enters eUninstallingSpContainer, so that the reply waits for onProvisioningFinished. It
     * returns false when the commands fail or provisioning cannot start. With no SPID or no flag
     * it reports success and keeps the current state.
     */
    private boolean deprovision(FsmRequest request)
    {
        boolean result = true;

        if (completeStage(request, StatusResult.SERVICE_MANAGER_DEPROVISION_FAIL))
        {
            // Get list of SPIDs to delete.
            List<String> spids = request.response.getSpids();
            List<String> doProvisionFlags = request.response.getDoProvisionFlags();
            // Both lists must have at least one entry, and only index 0 of each is used.
            if (!spids.isEmpty() && !doProvisionFlags.isEmpty())
            {
                String spidText = spids.get(0);
                String doProvisionText = doProvisionFlags.get(0);

                try
                {
                    // parseSpid returns null instead of throwing, so the text is checked for null
                    // here. Integer.decode accepts decimal, hex and octal forms; for example
                    // "0x10" and "020" both give 16.
                    if (parseSpid(spidText) != null)
                    {
                        Integer spid = parseSpid(spidText);
                        // The DoProvision flag only has to parse as an integer. Its numeric value
                        // is not used further.
                        if (parseSpid(doProvisionText) != null)
                        {
                            // RootPA is unlocked before provisionTamContainers, as
                            // installSpContainer also does.
                            rootPa.tamUnlock();
                            if (rootPa.provisionTamContainers(spid))
                            {
                                // We'll report complete when we get an onProvisioningFinished().
                                currentRequest = request;
                                // Setting this state, together with storing currentRequest just
                                // above, makes handleSmResponse hold back the Deprovision reply.
                                // The reply is then sent from completeDeprovision once
                                // eFinishedProvisioning arrives.
                                state = FsmState.eUninstallingSpContainer;
                                request.status = StatusResult.SUCCESS;
                                request.statusDescription = "The operation completed successfully";
                            }
                            else
                            {
                                throw new TamException("Failed to provisionTamContainers");
                            }
                        }
                        else
                        {
                            throw new TamException("Cannot convert DoProvision attribute to integer");
                        }
                    }
                    else
                    {
                        throw new TamException("Cannot convert SPID attribute to integer");
                    }
                }
                catch (TamException e)
                {
                    // The state is left unchanged here, so handleSmResponse sends these Error
                    // instructions straight away unless MoreCommand is "0".
                    result = false;
                    request.statusDescription = e.getMessage();
                    request.responseData = buildErrorInstructions(request);
                    request.status = StatusResult.SERVICE_MANAGER_DEPROVISION_FAIL;
                }
            }
            else
            {
                // With no SPID or no flag there is nothing to provision, and the reply built by
                // completeStage is kept.
                request.status = StatusResult.SUCCESS;
                request.statusDescription = "The operation completed successfully";
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Removes the cache entry for the request's app id. It always returns true, and every caller
     * ignores the value.
     */
    private boolean deleteTa(FsmRequest request)
    {
        store.removeAppId(request.appId);

        return true;
    }

    /**
     * Caches the binaries and personalisations from the response, pairing each with a UUID by list
     * position. It also records the first SPID under the app id; isLoadTaRequired later reads that
     * SPID back to find the device containers.
     */
    private void loadTa(FsmRequest request)
    {
        List<String> uuids = request.response.getUuids();
        List<String> tlbins = request.response.getTlbins();
        List<String> persos = request.response.getPersos();

        // Cache the new Trustlet.
        saveTaBinaries(request.appId, request.appIdVersion, request.custRef, uuids, tlbins);
        savePersonalisations(request.appId, request.appIdVersion, request.custRef, uuids, persos);

        // Also, get the SPID from the response and store.
        List<String> spids = request.response.getSpids();
        // With no SPID in the response, no SPID is recorded, and isLoadTaRequired will then keep
        // reporting that a load is required.
        if (!spids.isEmpty())
        {
            // Here we can assume we just use the first entry in the SPID array.
            String spid = spids.get(0);
            store.putSpid(request.appId, spid);
        }
    }

    /**
     * Adds an Error child holding statusDescription under ClientInstructions in request.document
     * and returns the serialised document. statusDescription must be set before this is called.
     */
    private String buildErrorInstructions(FsmRequest request)
    {
        return XmlUtils.insertTextChild(request.document, "ClientInstructions", "Error", request.statusDescription);
    }

    /**
     * No dialog is shown when there is no Activity. The task is run on the shared thread pool
     * executor so that it does not queue behind other AsyncTasks.
     */
    private void showProgressDialog(FsmRequest request)
    {
        if (activity != null)
        {
            MessageDialog messageDialog = new MessageDialog(activity, request);

            // Show the dialog asynchronously.
            new ShowProgressTask(this, messageDialog).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Turns each listed constant of com.a.a.a.a.l into its own name as text, for State elements.
     * Any constant not listed gives "UNDEFINED".
     */
    private String spContainerStateName(com.a.a.a.a.l state)
    {
        String result;
        switch (state)
        {
            case DOES_NOT_EXIST:
                result = "DOES_NOT_EXIST";
                break;

            case SP_LOCKED:
                result = "SP_LOCKED";
                break;

            case ROOT_LOCKED:
                result = "ROOT_LOCKED";
                break;

            case REGISTERED:
                result = "REGISTERED";
                break;

            case ACTIVATED:
                result = "ACTIVATED";
                break;

            case ROOT_SP_LOCKED:
                result = "ROOT_SP_LOCKED";
                break;

            default:
                result = "UNDEFINED";
                break;
        }

        return result;
    }

    // Convert from hexadecimal command strings to byte arrays,
    // for passing to the remote management API.
    private List<com.a.a.a.a.d> toCmpCommands(List<String> hexCommands)
    {
        // Each hex string becomes one command, in the order the service sent them.
        List<com.a.a.a.a.d> commands = new ArrayList<com.a.a.a.a.d>();

        for (int i = 0; i < hexCommands.size(); i++)
        {
            byte[] bytes = Utils.hexStringToByteArray(hexCommands.get(i));
            com.a.a.a.a.d command = new com.a.a.a.a.d(bytes);
            // a(true) is called on every command before it is added to the list.
            command.a(true);
            commands.add(command);
        }

        return commands;
    }

    // Call into the client interface with status at the given progress point.
    private void notifyClientProgress(ClientState progress)
    {
        // If there is a client, fire the progress callback.
        if (client != null)
        {
            // Throwable is caught so that a failing client callback cannot abort the current stage
            // or end the loop thread.
            try
            {
                client.updateClientProgress(progress);
            }
            catch (Throwable t)
            {
                Logger2.error("Exception in client progress callback: ", t.getMessage());
            }
        }
    }

    // Helper to run an action if it's not null, or log no action found.
    private void runAction(FsmAction action, FsmRequest request)
    {
        // Don't continue if there is no handler for this request in this state.
        if (action != null)
        {
            // Handle the request.
            action.action(request);
        }
        else
        {
            // A null slot means the event is not handled in the current state. It is only logged,
            // and the request is dropped.
            onNoAction(request);
        }
    }

    /**
     * Wraps a SOAP transport failure as an eSmLinkException event. Only the processing table has
     * an action for it; in any other state the event is logged as having no action.
     */
    private void postLinkException(Exception exception)
    {
        FsmRequest request = new FsmRequest();
        request.exception = exception;
        request.event = FsmEvent.eSmLinkException;
        enqueue(request);
    }

    /**
     * The event is built on installRequest rather than on a blank request, because
     * handleSmResponse and the stage code read appId, appIdVersion, custRef and workflow from the
     * request they receive.
     */
    private void postInitialiseInstallResponse(String taskNumber, String stage, String commandData)
    {
        // Prepare a request object with the installRequest as the starting point
        // (in case we need to retry) and the SM response fields.
        FsmRequest request = new FsmRequest(installRequest);
        request.taskNumber = taskNumber;
        request.stage = stage;
        request.commandData = commandData;
        request.event = FsmEvent.eInitialiseInstallResponse;
        enqueue(request);
    }

    // Carry out the step, and then form the response for completion status.
    private boolean completeStage(FsmRequest request, StatusResult failStatus)
    {
        // Shared by every stage that carries commands. It converts the response's hex commands,
        // runs them through RootPA, and on success appends the results as PreviousCMP and
        // serialises the DOM as responseData. On failure it inserts an Error element that uses the
        // statusDescription left by executeCmpCommands. It returns true only on success.
        boolean result;

        List<com.a.a.a.a.d> commands = toCmpCommands(request.response.getCommands());
        List<com.a.a.a.a.g> previousCommands = executeCmpCommands(request, commands);
        // null means failure, whereas an empty list means success with nothing to acknowledge.
        if (previousCommands != null)
        {
            // Acknowledge the commands just processed by adding a PreviousCMP section.
            request.responseData = buildPreviousCmpXml(request, previousCommands);
            request.status = StatusResult.SUCCESS;
            request.statusDescription = "The operation completed successfully";
            result = true;
        }
        else
        {
            request.responseData = buildErrorInstructions(request);
            request.status = failStatus;
            result = false;
        }

        return result;
    }

    // Save the Trustlet to the cache.
    private boolean saveTaBinaries(String appId, String appIdVersion, String custref, List<String> uuids, List<String> binaries)
    {
        // Walks the uuids list, pairing each UUID with the binary at the same index. binaries must
        // hold at least as many entries as uuids, or get throws IndexOutOfBoundsException, which
        // run catches. Null entries are skipped. The method returns false when either list is null
        // or binaries is empty, and loadTa ignores the result.
        boolean success = false;

        // Check we have some Trustlet(s) to save.
        if ((uuids != null) && (binaries != null) && (binaries.size() != 0))
        {
            for (int i = 0; i < uuids.size(); i++)
            {
                String uuid = uuids.get(i);
                String binary = binaries.get(i);

                // Skip entries without binary data.
                if (binary != null)
                {
                    store.saveTABinaryB64Data(appId, appIdVersion, custref, uuid, binary);
                }
            }

            success = true;
        }

        return success;
    }

    private Integer parseSpid(String spid)
    {
        Integer result = null;

        try
        {
            // For example, "0x1F" gives 31 and "abc" gives a logged error and null. A null
            // argument would raise NullPointerException, which is not caught here.
            result = Integer.decode(spid);
        }
        catch (NumberFormatException e)
        {
            Logger2.error("convertToInt fail: ", e.getMessage());
        }

        return result;
    }

    // Adds a State element with the given state name under the SPContainer element.
    private String setSpContainerState(FsmRequest request, String state)
    {
        // The returned text is the whole document serialised after the insert, not just the new
        // element.
        String xml = XmlUtils.insertTextChild(request.document, "SPContainer", "State", state);

        return xml;
    }

    /**
     * Builds one PreviousCMP element with a Command child for each result, each holding the hex of
     * that result's c() bytes; for example, two bytes give four hex digits. With an empty list the
     * DOM is left as it is. Either way the whole document is returned as text.
     */
    private String buildPreviousCmpXml(FsmRequest request, List<com.a.a.a.a.g> previousCommands)
    {
        if (previousCommands.size() > 0)
        {
            Element previousCmp = request.document.createElement("PreviousCMP");

            for (int i = 0; i < previousCommands.size(); i++)
            {
                Element command = request.document.createElement("Command");

                byte[] commandData = previousCommands.get(i).c();
                String hexData = Utils.byteArrayToHex(commandData);
                command.setTextContent(hexData);
                previousCmp.appendChild(command);
            }

            // This assumes the document has a ClientInstructions element; otherwise item(0) is
            // null and appendChild throws.
            request.document.getElementsByTagName("ClientInstructions").item(0).appendChild(previousCmp);
        }

        return XmlUtils.documentToString(request.document);
    }

    /**
     * The event is built on processRequest, which processResponse set, so each round of the
     * exchange keeps the context of the request that produced the previous reply.
     */
    private void postProcessResponse(final String stage, String commandData)
    {
        // Prepare a request object with the processRequest as the starting point
        // (in case we need to retry) and the SM response fields.
        FsmRequest request = new FsmRequest(processRequest);
        request.commandData = commandData;
        request.stage = stage;

        request.event = FsmEvent.eProcessResponse;
        enqueue(request);
    }

    /**
     * The event is built on installRequest, which onInitialiseDelete sets, so that later stages
     * see the DELETE_TA workflow and the app id.
     */
    private void postInitialiseDeleteResponse(String taskNumber, String stage, String commandData)
    {
        // Prepare a request object with the installRequest as the starting point and the SM response fields.
        FsmRequest request = new FsmRequest(installRequest);
        request.taskNumber = taskNumber;
        request.stage = stage;
        request.commandData = commandData;
        request.event = FsmEvent.eInitialiseDeleteResponse;
        enqueue(request);
    }

    // Save the Trustlet personalisation to the cache.
    private boolean savePersonalisations(String appId, String appIdVersion, String custref, List<String> uuids, List<String> personalisations)
    {
        // Uses the same index pairing and precondition as saveTaBinaries: personalisations must be
        // at least as long as uuids. Null entries are skipped, and loadTa ignores the result.
        boolean success = false;

        if ((uuids != null) && (personalisations != null) && (personalisations.size() != 0))
        {
            for (int i = 0; i < uuids.size(); i++)
            {
                String uuid = uuids.get(i);
                String personalisation = personalisations.get(i);

                if (personalisation != null)
                {
                    store.saveTAPersonalizationB64Data(appId, appIdVersion, custref, uuid, personalisation);
                }
            }

            success = true;
        }

        return success;
    }

    /**
     * Fills each state's table; any slot not assigned here stays null, which means the event has
     * no action in that state.
     */
    private void buildActionTables()
    {
        buildConnectedActions();
        buildIdleActions();
        buildSynchronisingActions();
        buildProcessingActions();
        buildInstallingActions();
        buildUninstallingActions();
    }

    /**
     * Only eConnectedRootPa is handled while disconnected. Start or information requests made
     * before RootPA connects are logged as having no action and are dropped.
     */
    private void buildConnectedActions()
    {
        disconnectedActions[FsmEvent.eConnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectedEvent(request);
            }
        };
    }

    /**
     * Idle is the only state that accepts a new install, delete or information request. Service
     * replies that arrive while idle have no action here.
     */
    private void buildIdleActions()
    {
        idleActions[FsmEvent.eInitialiseInstall.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onInitialiseInstall(request);
            }
        };

        idleActions[FsmEvent.eInitialiseDelete.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onInitialiseDelete(request);
            }
        };

        idleActions[FsmEvent.eGetInformationRequest.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                completeCheckContainers(request);
            }
        };

        idleActions[FsmEvent.eDisconnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectionFailed(request);
            }
        };
    }

    /**
     * In eSynchronising, new install and delete requests are refused as busy, and a RootPA
     * provisioning finish starts the InitialiseInstall call to the service.
     */
    private void buildSynchronisingActions()
    {
        synchronisingActions[FsmEvent.eInitialiseInstall.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        synchronisingActions[FsmEvent.eInitialiseDelete.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                // In this state something is already using the RootPA.
                onBusy(request);
            }
        };

        // The finish event carries currentRequest's fields, so the suid, appId and other values
        // passed to the service come from that request.
        synchronisingActions[FsmEvent.eFinishedProvisioning.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                startInitialiseInstall(request);
            }
        };

        synchronisingActions[FsmEvent.eRootPaError.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onPendingError(request);
            }
        };

        synchronisingActions[FsmEvent.eDisconnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectionFailed(request);
            }
        };
    }

    /**
     * While waiting on the service, every kind of service reply goes to handleSmResponse and link
     * failures go to onSmConnectionError. New start requests are refused as busy.
     */
    private void buildProcessingActions()
    {
        processingActions[FsmEvent.eInitialiseInstall.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        processingActions[FsmEvent.eInitialiseDelete.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        processingActions[FsmEvent.eInitialiseInstallResponse.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                handleSmResponse(request);
            }
        };

        processingActions[FsmEvent.eInitialiseDeleteResponse.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                handleSmResponse(request);
            }
        };

        processingActions[FsmEvent.eProcessResponse.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                handleSmResponse(request);
            }
        };

        processingActions[FsmEvent.eSmLinkException.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onSmConnectionError(request);
            }
        };

        processingActions[FsmEvent.eDisconnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectionFailed(request);
            }
        };
    }

    /**
     * While RootPA provisions an SP container, its finish triggers the InstallSPContainer reply to
     * the service. RootPA errors are only recorded on currentRequest, to be carried in that reply.
     */
    private void buildInstallingActions()
    {
        installingActions[FsmEvent.eInitialiseInstall.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        installingActions[FsmEvent.eInitialiseDelete.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                // Busy provisioning, shouldn't happen.
                onBusy(request);
            }
        };

        installingActions[FsmEvent.eFinishedProvisioning.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                completeInstallSpContainer(request);
            }
        };

        installingActions[FsmEvent.eRootPaError.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onInstallingError(request);
            }
        };

        installingActions[FsmEvent.eDisconnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectionFailed(request);
            }
        };
    }

    /**
     * Mirrors the installing table for deprovisioning. The finish sends the Deprovision reply, and
     * errors are recorded on currentRequest.
     */
    private void buildUninstallingActions()
    {
        uninstallingActions[FsmEvent.eInitialiseInstall.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        uninstallingActions[FsmEvent.eInitialiseDelete.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onBusy(request);
            }
        };

        uninstallingActions[FsmEvent.eFinishedProvisioning.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                completeDeprovision(request);
            }
        };

        uninstallingActions[FsmEvent.eRootPaError.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onUninstallingError(request);
            }
        };

        uninstallingActions[FsmEvent.eDisconnectedRootPa.ordinal()] = new FsmAction()
        {
            @Override
            public void action(FsmRequest request)
            {
                onConnectionFailed(request);
            }
        };
    }

    // Returns us to the idle state.
    private void returnToIdle()
    {
        // Called at the end of every flow and after errors. It unlocks RootPA whether or not this
        // flow locked it, and sets eIdle. onConnectedEvent also passes through here, which is how
        // the first connection leaves eDisconnected.
        rootPa.tamUnlock();
        state = FsmState.eIdle;
        setBusy(false);
    }

    // Check through Trustlets and personalisations.
    private boolean isLoadTaRequired(FsmRequest request)
    {
        // Returns false only when the cache and the device agree. That requires a cached SPID; a
        // non-empty cached UUID list with binary and personalisation data for each UUID; a
        // registered SP container in the ACTIVATED state; and as many trustlet containers as
        // cached UUIDs, each ACTIVATED and each found among the cached UUIDs. Every other path
        // throws, and the message is appended to the reason, for example "LoadTA required because
        // cached spid is empty", before returning true.
        StringBuilder reason = new StringBuilder("LoadTA required because ");
        Logger2.debug("isLoadTaRequired +");

        try
        {
            String cachedSpid = store.getSpid(request.appId);
            Logger2.debug("cachedSpid: " + cachedSpid);
            if (cachedSpid != null && !cachedSpid.isEmpty())
            {
                // Need a list of cached UUIDs.
                List<String> uuids = store.getUuids(request.appId, request.appIdVersion, request.custRef);

                if (!uuids.isEmpty())
                {
                    // Check the TA TLbin TAPersonalisation binaries by their UUIDs from the cache.
                    for (String thisUuid : uuids)
                    {
                        // Check that there is Trustlet data associated with this UUID.
                        if (!store.containsTABinaryData(request.appId, request.appIdVersion, request.custRef, thisUuid))
                        {
                            throw new TamException("TA binary data missing for uuid: " + thisUuid);
                        }

                        // And also check that there is a personalisation.
                        if (!store.containsTAPersonalizationData(request.appId, request.appIdVersion, request.custRef, thisUuid))
                        {
                            throw new TamException("TA perso data missing for uuid: " + thisUuid);
                        }
                    }

                    // Now get the container structure for the cached SPID.
                    Integer spid = Integer.decode(cachedSpid);

                    // The decode on the line above can throw NumberFormatException for a malformed
                    // cached SPID. The catch below treats that as "load required" rather than as
                    // an error.
                    if (rootPa.isSpContainerRegistered(spid))
                    {
                        // Here the SP Container is registered and we get the SP Container structure for the SPID.
                        com.a.a.a.a.o spStructure = rootPa.getSPContainerStructure(spid);
                        if (spStructure != null)
                        {
                            if (spStructure.a() == com.a.a.a.a.l.ACTIVATED)
                            {
                                List<com.a.a.a.a.u> containers = spStructure.b();

                                // Got the list so make the comparison.
                                if (containers.size() == uuids.size())
                                {
                                    // Are all the Trustlet containers ACTIVATED?
                                    for (int k = 0; k < containers.size(); k++)
                                    {
                                        // The size check on the line above has to pass first,
                                        // because the lookup below only checks that each container
                                        // UUID is in the cache, not the reverse.
                                        com.a.a.a.a.u trustletContainer = containers.get(k);
                                        com.a.a.a.a.w state = (com.a.a.a.a.w) trustletContainer.b().a();
                                        if (state != com.a.a.a.a.w.ACTIVATED)
                                        {
                                            throw new TamException("trustlet container state not ACTIVATED");
                                        }
                                    }

                                    // Make the trustlet container UUID lookup to ensure all cached UUIDs match the trustlet UUIDs from the TAM.
                                    for (int t = 0; t < containers.size(); t++)
                                    {
                                        com.a.a.a.a.u trustletContainer = containers.get(t);
                                        // Dashes are stripped to match the cached form, so for
                                        // example "ab-cd" becomes "abcd". The comparison below
                                        // also ignores case.
                                        String trustletUuid = trustletContainer.a().toString().replace("-", "");

                                        // We have the uuid so check that it is in the cached uuid list.
                                        boolean found = false;
                                        for (String u : uuids)
                                        {
                                            if (u.equalsIgnoreCase(trustletUuid))
                                            {
                                                found = true;
                                                break;
                                            }
                                        }

                                        // A single container UUID missing from the cache is enough
                                        // to require a full load.
                                        if (!found)
                                        {
                                            throw new TamException("trustlet UUID not found in cached UUIDs");
                                        }
                                    }

                                    // All trustlets are activated and the UUIDs match the UUIDs on device.
                                    Logger2.debug("loadTA is not required!");
                                    Logger2.debug("isLoadTaRequired -");

                                    return false;
                                }
                                else
                                {
                                    throw new TamException("trustlet container list size doesn't match cached uuid list size");
                                }
                            }
                            else
                            {
                                throw new TamException("SP Container state not ACTIVATED");
                            }
                        }
                        else
                        {
                            throw new TamException("cannot read SP Container structure, spid: " + spid);
                        }
                    }
                    else
                    {
                        throw new TamException("SP container not registered, spid: " + spid);
                    }
                }
                else
                {
                    throw new TamException("cached UUIDs are empty");
                }
            }
            else
            {
                throw new TamException("cached spid is empty");
            }
        }
        catch (TamException e)
        {
            // A TamException here only ends the check early; the method still returns true below.
            reason.append(e.getMessage());
        }
        catch (NumberFormatException e)
        {
            reason.append(e.getMessage());
        }

        Logger2.debug(reason);
        Logger2.debug("isLoadTaRequired -");

        return true;
    }

    /**
     * Runs the CMPCommands stage. On failure the request carries the content commands fail status
     * and Error instructions.
     */
    private void failContentCommands(FsmRequest request)
    {
        completeStage(request, StatusResult.SERVICE_MANAGER_CONTENT_COMMANDS_FAIL);
    }

    /**
     * Starts RootPA provisioning for the first SPID in the response and enters
     * eInstallingSpContainer, so the service reply waits for onProvisioningFinished. If the SPID
     * is malformed or RootPA refuses to provision, the state is left unchanged and Error
     * instructions are prepared, which handleSmResponse then sends at once. handleSmResponse
     * ignores the return value.
     */
    private boolean installSpContainer(FsmRequest request)
    {
        boolean ok = true;

        // get(0) requires at least one SPID; with an empty list it throws
        // IndexOutOfBoundsException, which is not caught here but by run.
        String spidText = request.response.getSpids().get(0);

        try
        {
            Integer spid = Integer.decode(spidText);
            // The lock is released before provisioning starts, in the same way as in deprovision.
            rootPa.tamUnlock();
            if (rootPa.provisionTamContainers(spid))
            {
                // We'll finish with the request once RootPA reports provisioning finished.
                // So prepare it here.
                currentRequest = request;
                state = FsmState.eInstallingSpContainer;
                request.status = StatusResult.SUCCESS;
                request.statusDescription = "The operation completed successfully";
                ok = true;
            }
            else
            {
                throw new TamException("Failed to start SP container provision");
            }
        }
        catch (NumberFormatException e)
        {
            // A malformed SPID gets a fixed description rather than the exception text.
            ok = false;
            request.statusDescription = "Cannot convert SPID to integer";
            request.responseData = buildErrorInstructions(request);
            request.status = StatusResult.SERVICE_MANAGER_INSTALL_SP_CONTAINER_FAIL;
        }
        catch (TamException e)
        {
            ok = false;
            request.statusDescription = e.getMessage();
            request.responseData = buildErrorInstructions(request);
            request.status = StatusResult.SERVICE_MANAGER_INSTALL_SP_CONTAINER_FAIL;
        }

        return ok;
    }

    private void buildCheckContainersResponse(FsmRequest request)
    {
        // Always sets SUCCESS. A failure for a particular SPID appears only as an Error element
        // inside the generated XML.
        request.responseData = "<CheckContainers><ClientInstructions>" + buildSpContainerStatusXml(request) + "</ClientInstructions></CheckContainers>";
        request.status = StatusResult.SUCCESS;
        request.statusDescription = "The operation completed successfully";
    }

    /**
     * For each SPID in the response, this writes an SPContainer element with its State. For a
     * registered container it also writes one TAContainer element per trustlet container, with its
     * UUID and State, and for LOAD_TA it adds whether the cache holds Tlbin and Perso data for it.
     * For example, an unregistered SPID "0x10" gives <SPContainer
     * SPID="16"><State>DOES_NOT_EXIST</State></SPContainer>.
     */
    private String buildSpContainerStatusXml(FsmRequest request)
    {
        StringBuffer xml = new StringBuffer();

        // Get list of SPIDs to process.
        List<String> spids = request.response.getSpids();

        for (int i = 0; i < spids.size(); i++)
        {
            String spidText = spids.get(i);

            try
            {
                // Integer.decode throws before anything is appended, so a bad SPID adds only the
                // Error element from the catch below.
                Integer spid = Integer.decode(spidText);
                xml.append("<SPContainer SPID=\"");
                // The SPID attribute is written as the decoded decimal number, not as the original
                // text.
                xml.append(spid);
                xml.append("\"><State>");

                if (rootPa.isSpContainerRegistered(spid))
                {
                    com.a.a.a.a.o spStructure = rootPa.getSPContainerStructure(spid);
                    if (spStructure != null)
                    {
                        String state = spContainerStateName(spStructure.a());
                        xml.append(state + "</State>");

                        List<com.a.a.a.a.u> containers = spStructure.b();
                        for (int k = 0; k < containers.size(); k++)
                        {
                            com.a.a.a.a.u trustletContainer = containers.get(k);
                            // The dashes are stripped in the same way as in isLoadTaRequired, so
                            // the cache lookups below use the same key form.
                            String uuid = trustletContainer.a().toString().replace("-", "");

                            xml.append("<TAContainer UUID=\"");
                            xml.append(uuid);
                            xml.append("\"><State>");

                            com.a.a.a.a.w taState = (com.a.a.a.a.w) trustletContainer.b().a();
                            switch (taState)
                            {
                                case REGISTERED:
                                    xml.append("REGISTERED</State>");
                                    break;

                                case ACTIVATED:
                                    xml.append("ACTIVATED</State>");
                                    break;

                                case SP_LOCKED:
                                    xml.append("SP_LOCKED</State>");
                                    break;

                                default:
                                    xml.append("UNDEFINED</State>");
                                    break;
                            }

                            // Only LOAD_TA adds the cache checks. Requests from startDeleteTa have
                            // a null version and custRef.
                            if (request.workflow == Workflow.LOAD_TA)
                            {
                                // Check if Trustlet binary data is present.
                                if (store.containsTABinaryData(request.appId, request.appIdVersion, request.custRef, uuid))
                                {
                                    xml.append("<Tlbin>PRESENT</Tlbin>");
                                }
                                else
                                {
                                    xml.append("<Tlbin>NOT_PRESENT</Tlbin>");
                                }

                                // Check if Trustlet personalisation data is present.
                                if (store.containsTAPersonalizationData(request.appId, request.appIdVersion, request.custRef, uuid))
                                {
                                    xml.append("<Perso>PRESENT</Perso>");
                                }
                                else
                                {
                                    xml.append("<Perso>NOT_PRESENT</Perso>");
                                }
                            }

                            xml.append("</TAContainer>");
                        }

                        xml.append("</SPContainer>");
                    }
                    else
                    {
                        throw new TamException("Cannot read SP Container structure");
                    }
                }
                else
                {
                    xml.append("DOES_NOT_EXIST</State></SPContainer>");
                }
            }
            catch (NumberFormatException e)
            {
                xml.append("<Error>Cannot convert SPID to integer</Error>");
            }
            catch (TamException e)
            {
                xml.append("<Error>" + e.getMessage() + "</Error>");
            }
        }

        return xml.toString();
    }

    // REGIServiceEvents - called when an async call to the service manager is complete.
    @Override
    public void Completed(SmMessageEnvelope message)
    {
        // Called by the SOAP layer when an async call ends. It only logs and enqueues, leaving the
        // handling to run. The result type picks the event: install response, delete response,
        // then a link exception, and anything else is treated as a process response.
        Logger2.debug("SM message completed");

        // Look inside, and call the corresponding handler.
        if (message.result instanceof REGInitialiseInstallResponse)
        {
            REGInitialiseInstallResponse result = (REGInitialiseInstallResponse) message.result;

            String taskNumber = result.TaskNumber;
            String stage = result.Stage;
            String commandData = result.CommandData;

            Logger2.debug("InitialiseInstallResponse:");
            Logger2.debug("TaskNumber: " + taskNumber);
            Logger2.debug("Stage: " + stage);
            Logger2.debug("CommandData: " + commandData);

            // Push the message onto our queue.
            postInitialiseInstallResponse(taskNumber, stage, commandData);
        }
        else if (message.result instanceof REGInitialiseDeleteResponse)
        {
            REGInitialiseDeleteResponse result = (REGInitialiseDeleteResponse) message.result;

            String taskNumber = result.TaskNumber;
            String stage = result.Stage;
            String commandData = result.CommandData;

            Logger2.debug("InitialiseDeleteResponse:");
            Logger2.debug("TaskNumber: " + taskNumber);
            Logger2.debug("Stage: " + stage);
            Logger2.debug("CommandData: " + commandData);

            // Push the message onto our queue.
            postInitialiseDeleteResponse(taskNumber, stage, commandData);
        }
        else
        {
            if (message.exception != null)
            {
                // An exception in the link to the service manager.
                Logger2.error("Error SM link exception");

                // Push the exception onto our queue.
                postLinkException(message.exception);
            }
            else
            {
                // At this point any other result type without an exception must be a
                // REGProcessResponse, or this cast throws on the SOAP layer's thread.
                REGProcessResponse result = (REGProcessResponse) message.result;

                String stage = result.Stage;
                String commandData = result.CommandData;

                Logger2.debug("ProcessResponse:");
                Logger2.debug("Stage: " + stage);
                Logger2.debug("CommandData: " + commandData);

                // Push the message onto our queue.
                postProcessResponse(stage, commandData);
            }
        }

    }

    // Called just before the request is made on the service manager.
    @Override
    public void Starting()
    {
        Logger2.debug("SM message started");
    }

    // Actions to run the OTA commands.
    public List<com.a.a.a.a.g> executeCmpCommands(FsmRequest request, List<com.a.a.a.a.d> commands)
    {
        // Runs the commands under the RootPA lock and returns the list that RootPA filled with
        // results. It returns null on failure, with the reason in statusDescription. An empty
        // command list returns an empty list without taking the lock. The lock is not released
        // here; returnToIdle or the stage code releases it.
        List<com.a.a.a.a.g> result = new ArrayList<com.a.a.a.a.g>();
        // This is the same list object as result, which executeTamCmpCommands fills; it is set to
        // null to signal failure.
        List<com.a.a.a.a.g> previousCommands = result;

        try
        {
            // An empty command list counts as success.
            if (commands.size() > 0)
            {
                // Acquire the OTA lock.
                if (rootPa.tamLock())
                {
                    request.statusDescription = rootPa.executeTamCmpCommands(commands, result);
                    // A non-null return from executeTamCmpCommands is an error text and marks the
                    // batch as failed, even if some results were already added.
                    if (request.statusDescription != null)
                    {
                        previousCommands = null;
                    }
                }
                else
                {
                    throw new TamException("executeCmpCommands: Cannot acquire OTA lock");
                }
            }
        }
        catch (TamException e)
        {
            previousCommands = null;
            request.statusDescription = e.getMessage();
        }

        return previousCommands;
    }

    public void shutdown()
    {
        // Post an exit request for the thread.
        FsmRequest request = new FsmRequest();
        request.event = FsmEvent.eExit;
        enqueue(request);

        // Once running is false, the loop stops after its current event, so events still in the
        // queue may go unhandled. The eExit event matters when the thread is blocked in wait()
        // with an empty queue.
        running = false;

        // The disconnect and exit run on the caller's thread, independently of whatever the loop
        // is doing.
        if (null != rootPa)
        {
            // Disconnect from RootPA.
            if (!rootPa.disconnect())
            {
                Logger2.error("Error: OTA disconnection failed.");
            }

            rootPa.exit();
        }
    }

    // Request SPID_STATE only.
    public void requestInformation(InformationType infoType, String spid, String appid, String version, String custref)
    {
        // Only SPID_STATE is handled; other information types do nothing. It builds a minimal
        // CheckContainers document holding just the SPID, so that completeCheckContainers can
        // parse it as if it were a service reply.
        switch (infoType)
        {
            case SPID_STATE:
            {
                StringBuffer instructions = new StringBuffer();

                // Build fake XML so that we can pass the SPID to the standard handler.
                instructions.append("<CheckContainers>");
                instructions.append("<ClientInstructions>");
                // The spid text is placed in the attribute as given. Because the document is
                // parsed later, text that breaks the XML makes parsing fail, and then no result is
                // reported.
                instructions.append("<SPContainer SPID =\"");
                instructions.append(spid);
                instructions.append("\">");
                instructions.append("</SPContainer>");
                instructions.append("</ClientInstructions>");
                instructions.append("</CheckContainers>");

                FsmRequest request = new FsmRequest();
                request.commandData = instructions.toString();
                request.appId = appid;
                request.appIdVersion = version;
                request.custRef = custref;

                // LOAD_TA makes buildSpContainerStatusXml include the Tlbin and Perso presence for
                // this app id, version and custref.
                request.workflow = Workflow.LOAD_TA;
                request.event = FsmEvent.eGetInformationRequest;
                enqueue(request);
                break;
            }

            default:
                break;
        }
    }

    // Report a final result - success or failure; the value and description to pass up to the user.
    public void reportResult(StatusResult result, String description)
    {
        // This is the single path for final outcomes. It clears busy, remembers lastStatus and
        // calls the client, and exceptions from the callback are only logged. It runs on the loop
        // thread, and also on the caller's thread when startLoadTa or startDeleteTa fails to read
        // the SUID.
        setBusy(false);
        lastStatus = result;

        // If there is a client, fire the result callback.
        if (client != null)
        {
            try
            {
                client.updateClientResult(result, description);
            }
            catch (Throwable t)
            {
                Logger2.error("Exception in client result callback: ", t.getMessage());
            }
        }
    }

    /**
     * RootPA connected: returnToIdle moves the machine from eDisconnected to eIdle before the
     * client is told.
     */
    protected void onConnectedEvent(FsmRequest request)
    {
        returnToIdle();
        notifyClientProgress(ClientState.OTA_CONNECTED);
    }

    /**
     * Sends responseData for the given stage, together with the task number, and enters
     * eProcessing. The service's answer arrives later through Completed. postProcessResponse
     * builds on processRequest, so the next round carries this request's fields.
     */
    public void processResponse(FsmRequest source, String stage)
    {
        // The request becomes the new source for the next phase.
        processRequest = source;

        Logger2.debug("ResponseData: " + source.responseData);

        // Send asynchronously.
        soap.ProcessAsync(source.taskNumber, stage, source.responseData);

        state = FsmState.eProcessing;
    }

    /**
     * Called by RootPA. The event starts from currentRequest and carries the reason. The
     * installing, uninstalling and synchronising handlers copy that reason back onto
     * currentRequest itself.
     */
    public void onRootPaError(String reason)
    {
        FsmRequest request = new FsmRequest(currentRequest);
        request.event = FsmEvent.eRootPaError;
        request.statusDescription = reason;
        enqueue(request);
    }

    // Begin a Delete Trustlet operation.
    public void startDeleteTa(String appId, String appName)
    {
        // Reads the SUID synchronously on the caller's thread. If RootPA returns null, the message
        // it wrote into errorMessage is reported as GET_SUID_ERROR and nothing is queued.
        StringBuilder errorMessage = new StringBuilder();

        try
        {
            FsmRequest startRequest = new FsmRequest();
            byte[] suidBytes = rootPa.getSuid(errorMessage);
            if (suidBytes == null)
            {
                throw new TamException(errorMessage.toString());
            }
            else
            {
                // The SUID bytes are converted with the NAME string type before they are stored on
                // the request.
                String suid = Utils.bytesToString(suidBytes, Utils.StringType.NAME);
                startRequest.suid = suid;
                startRequest.appId = appId;

                // We don't have these because we're not doing a deploy.
                startRequest.appIdVersion = null;
                startRequest.custRef = null;
                startRequest.workflow = Workflow.DELETE_TA;
                startRequest.appName = appName;
                // serviceVersion is passed unchanged to the service in the InitialiseDelete call.
                startRequest.serviceVersion = 2;
                startRequest.event = FsmEvent.eInitialiseDelete;

                enqueue(startRequest);
            }
        }
        catch (TamException ex)
        {
            reportResult(StatusResult.GET_SUID_ERROR, ex.getMessage());
        }
    }

    // Begin a Load Trustlet operation.
    public void startLoadTa(String appId, String appIdVersion, String custRef, String appName, byte[] tamApp)
    {
        // Reads the SUID exactly as startDeleteTa does. On success it queues eInitialiseInstall
        // with the full app id, version and custref; tamApp is carried as iconData.
        StringBuilder errorMessage = new StringBuilder();

        try
        {
            FsmRequest startRequest = new FsmRequest();
            byte[] suidBytes = rootPa.getSuid(errorMessage);
            if (suidBytes == null)
            {
                throw new TamException(errorMessage.toString());
            }
            else
            {
                String suid = Utils.bytesToString(suidBytes, Utils.StringType.NAME);
                startRequest.suid = suid;
                startRequest.appId = appId;
                startRequest.appIdVersion = appIdVersion;
                startRequest.custRef = custRef;
                startRequest.iconData = tamApp;
                startRequest.workflow = Workflow.LOAD_TA;
                startRequest.appName = appName;
                startRequest.serviceVersion = 2;
                startRequest.event = FsmEvent.eInitialiseInstall;

                enqueue(startRequest);
            }
        }
        catch (TamException ex)
        {
            reportResult(StatusResult.GET_SUID_ERROR, ex.getMessage());
        }
    }

    public void setBusy(boolean busy)
    {
        this.busy = busy;
    }

    // Initialise other components and start the thread.  Returns
    // true for success and false for failure.
    public boolean connectAndStart(IRootPa rootPa, ISoap soap, IPersistentStore store)
    {
        // Order matters here. The tables and the queue must exist before start(), because run
        // reads both. rootPa is assigned after the thread starts, and it is cleared again when
        // connect() fails, in which case the method returns false. Only eConnectedRootPa, posted
        // by onOtaConnected, moves the machine out of eDisconnected.
        boolean result = true;

        this.store = store;
        this.soap = soap;

        // The anonymous actions in the tables call methods of this instance, so they can be built
        // before the collaborators are connected.
        buildActionTables();

        queue = new ArrayList<FsmRequest>();
        queue.clear();

        running = true;

        // Start this thread running.
        start();

        // Set up the connection to the RootPA.
        this.rootPa = rootPa;
        // A false return leaves the thread running in eDisconnected with rootPa null.
        if (!this.rootPa.connect())
        {
            Logger2.error("Error: OTA connection failed.");
            result = false;
            this.rootPa = null;
        }

        return result;
    }

    /**
     * Called by RootPA when its service connects. The state change itself happens later on the
     * loop thread.
     */
    public void onOtaConnected()
    {
        Logger2.debug("Connected to OTA service.");
        FsmRequest connectedRequest = new FsmRequest();
        connectedRequest.event = FsmEvent.eConnectedRootPa;
        enqueue(connectedRequest);
    }

    /**
     * Reports the failure, tells the client the OTA link is down, and moves to eDisconnected. From
     * there only a new eConnectedRootPa has an action.
     */
    protected void onConnectionFailed(FsmRequest request)
    {
        // Could not connect to RootPA.
        reportResult(StatusResult.OTA_CONNECTION_FAIL, "Connection to OTA unavailable");

        notifyClientProgress(ClientState.OTA_DISCONNECTED);

        state = FsmState.eDisconnected;
    }

    /**
     * eDisconnectedRootPa has an action in every table except the disconnected one, so a repeated
     * disconnect while already disconnected is only logged.
     */
    public void onOtaDisconnected()
    {
        // OTA service disconnected.
        Logger2.debug("Disconnected from OTA service.");

        // Push onto our event queue.
        FsmRequest disconnectedRequest = new FsmRequest();
        disconnectedRequest.event = FsmEvent.eDisconnectedRootPa;
        enqueue(disconnectedRequest);
    }

    /**
     * Returns to idle first, then maps the exception to a result. ConnectException is tested
     * before IOException because it is a subclass of IOException. Only debug builds pass the raw
     * exception message to the client.
     */
    protected void onSmConnectionError(FsmRequest request)
    {
        returnToIdle();

        // An error contacting the SM has occurred so need to work out what kind of exception and convert to a reason.
        if (request.exception instanceof ConnectException)
        {
            reportResult(StatusResult.SERVICE_MANAGER_CONNECTION_FAIL, "SM Connection exception");
        }
        else if (request.exception instanceof IOException)
        {
            reportResult(StatusResult.SERVICE_MANAGER_CONNECTION_FAIL, "SM IO exception");
        }
        else if (Config.isDebugEnabled())
        {
            reportResult(StatusResult.SERVICE_MANAGER_ERROR, request.exception.getMessage());
        }
        else
        {
            reportResult(StatusResult.SERVICE_MANAGER_ERROR, "The service manager has returned an error");
        }
    }

    /**
     * The finish event is built on currentRequest, which installSpContainer or deprovision stored.
     * That gives the handler in eInstallingSpContainer or eUninstallingSpContainer the original
     * response, the DOM and any recorded error, so it can answer the service.
     */
    public void onProvisioningFinished()
    {
        Logger2.debug("Provisioning has finished.");
        FsmRequest finishedRequest = new FsmRequest(currentRequest);
        finishedRequest.event = FsmEvent.eFinishedProvisioning;
        enqueue(finishedRequest);
    }

    protected void dispatchIdle(FsmRequest request)
    {
        handleSmResponse(request);
    }

    protected void dispatchSynchronising(FsmRequest request)
    {
        handleSmResponse(request);
    }

    /**
     * True in every state except eDisconnected. The machine starts disconnected and stays so until
     * eConnectedRootPa is handled.
     */
    public boolean isConnected()
    {
        return state != FsmState.eDisconnected;
    }

    protected void dispatchProcessing(FsmRequest request)
    {
        handleSmResponse(request);
    }

    // Externally queryable busy status.
    public boolean isBusy()
    {
        return busy;
    }

    /**
     * The refused request is only logged; no result is reported to the client for it.
     */
    protected void onBusy(FsmRequest request)
    {
        Logger2.error("Busy so cannot process event: " + request.event.name());
    }

    protected void onNoAction(FsmRequest request)
    {
        Logger2.error("No action defined for this event: " + request.event.name());
    }

    /**
     * The state does not change. The error is kept on currentRequest, so the finish event that
     * onProvisioningFinished builds later has error set, and fillSpContainerStatus then answers
     * with Error instructions.
     */
    protected void onInstallingError(FsmRequest request)
    {
        // Mark it as error and notify the client.
        currentRequest.error = true;
        currentRequest.statusDescription = request.statusDescription;
        notifyClientProgress(ClientState.OTA_ERROR);
    }

    /**
     * Works like onInstallingError. Later, in completeDeprovision, fillSpContainerState sees the
     * error flag and sends Error instructions.
     */
    protected void onUninstallingError(FsmRequest request)
    {
        // Mark it as error and notify the client.
        currentRequest.error = true;
        currentRequest.statusDescription = request.statusDescription;
        notifyClientProgress(ClientState.OTA_ERROR);
    }

    /**
     * Adds the SP container state to the reply, or Error instructions when a RootPA error was
     * recorded, and sends it as the InstallSPContainer stage. processResponse has already set
     * eProcessing, so the assignment at the end repeats it.
     */
    protected void completeInstallSpContainer(FsmRequest request)
    {
        // Send response back to MyTAM server.  Need the spid.
        fillSpContainerStatus(request);
        processResponse(request, "InstallSPContainer");
        notifyClientProgress(ClientState.OTA_FINISHED_PROVISIONING);
        state = FsmState.eProcessing;
    }

    /**
     * Adds the SP container state, or Error instructions, and sends it as the Deprovision stage.
     * The machine then waits in eProcessing for the service's next reply.
     */
    protected void completeDeprovision(FsmRequest request)
    {
        // Send response back to MyTAM server.  Need the spid.
        fillSpContainerState(request);
        processResponse(request, "Deprovision");
        notifyClientProgress(ClientState.OTA_FINISHED_PROVISIONING);
        state = FsmState.eProcessing;
    }

    /**
     * Records a RootPA error from eSynchronising on currentRequest without leaving that state.
     */
    protected void onPendingError(FsmRequest request)
    {
        // Mark it as error.
        currentRequest.error = true;
        currentRequest.statusDescription = request.statusDescription;
        notifyClientProgress(ClientState.OTA_ERROR);
    }

    /**
     * Moves to eProcessing before the async call so that the service's reply, delivered through
     * Completed, finds a handler in the processing table.
     */
    protected void startInitialiseInstall(FsmRequest request)
    {
        // Let the client know before we start talking to the service.
        notifyClientProgress(ClientState.OTA_FINISHED_PROVISIONING);

        state = FsmState.eProcessing;
        soap.InitialiseInstallAsync(request.suid, request.appId, request.appIdVersion, request.custRef, request.appName, request.serviceVersion);
    }

    // Respond to a LoadTa or CheckContainers request.
    public void onInitialiseInstall(FsmRequest request)
    {
        // installRequest is stored first, because replies to the InitialiseInstall call are built
        // on it. A failed version or factory-reset check ends the request with a result while the
        // state stays idle. If isLoadTaRequired reports that the cache and the device disagree,
        // the service flow starts in eProcessing; otherwise success is reported without any
        // service traffic.
        installRequest = request;

        // The TBase version must be equal to or greater than the minimum specified.
        if (rootPa.minimumTbaseVersionFail())
        {
            reportResult(StatusResult.OTA_ERROR, "Minimum t-base version not satisfied");
            return;
        }

        // The RootPA version must be equal to or greater than the minimum specified.
        if (rootPa.minimumRootPaVersionFail())
        {
            reportResult(StatusResult.OTA_ERROR, "Minimum RootPA version not satisfied");
            return;
        }

        try
        {
            // A TamException is reported as a device unknown to the service enabler, while any
            // other failure here is reported as an OTA error.
            rootPa.checkFactoryReset();
        }
        catch (TamException tE)
        {
            reportResult(StatusResult.DEVICE_UNKNOWN_TO_SE, "The device is unknown to the service enabler");
            return;
        }
        catch (Throwable t)
        {
            reportResult(StatusResult.OTA_ERROR, "Factory reset detection triggered but failed execution");
            return;
        }

        if (isLoadTaRequired(request))
        {
            // Let the user know that we're starting a Trustlet load process.
            showProgressDialog(request);

            // And tell the client about that too.
            notifyClientProgress(ClientState.USER_LOAD_TA_REQUESTED);

            // The stale cache entry for the app id is dropped before the service sends new
            // binaries, so a flow that stops part way through leaves no old data behind.
            deleteTa(request);
            state = FsmState.eProcessing;
            // Like startInitialiseInstall, this sets eProcessing before the call so that the reply
            // finds a handler.
            soap.InitialiseInstallAsync(request.suid, request.appId, request.appIdVersion, request.custRef, request.appName, request.serviceVersion);
        }
        else
        {
            // Nothing to load so report back that we've checked fine.
            reportResult(StatusResult.SUCCESS, "The operation completed successfully");
        }
    }

    // Respond to a DeleteTa request.  Here we can assume we have an SUID.
    public void onInitialiseDelete(FsmRequest request)
    {
        // The TBase version must be equal to or greater than the minimum specified.
        if (rootPa.minimumTbaseVersionFail())
        {
            reportResult(StatusResult.OTA_ERROR, "Minimum t-base version not satisfied");
            return;
        }

        // The RootPA version must be equal to or greater than the minimum specified.
        if (rootPa.minimumRootPaVersionFail())
        {
            reportResult(StatusResult.OTA_ERROR, "Minimum RootPA version not satisfied");
            return;
        }

        try
        {
            rootPa.checkFactoryReset();
        }
        catch (TamException tE)
        {
            reportResult(StatusResult.DEVICE_UNKNOWN_TO_SE, "The device is unknown to the service enabler");
            return;
        }
        catch (Throwable t)
        {
            reportResult(StatusResult.OTA_ERROR, "Factory reset detection triggered but failed execution");
            return;
        }

        // Runs the same version and factory-reset checks as onInitialiseInstall. Here
        // installRequest is stored only after the checks pass, and no load check or dialog is
        // involved.
        state = FsmState.eProcessing;
        installRequest = request;
        notifyClientProgress(ClientState.USER_DELETE_TA_REQUESTED);

        soap.InitialiseDeleteAsync(request.suid, request.appId, request.appName, request.serviceVersion);
    }

    // Here we have command data (XML) from the service which we parse here.
    public void handleSmResponse(FsmRequest request)
    {
        // Parse the SM response information and keep an in-memory copy.
        request.response = SmResponse.parse(request.commandData);
        // This is the central handler for service replies. commandData is parsed twice: into
        // SmResponse for reading fields, and into a DOM for building the answer. The root element
        // name, compared without case, picks the stage. After each stage handler, a first
        // MoreCommand of "0" ends the flow with returnToIdle and a result taken from the request
        // status; any other value sends responseData back under the same stage name.
        if (request.response != null)
        {
            // And also parse into the DOM for easy manipulation by us.
            request.document = XmlUtils.parseDocument(request.commandData);

            String stageName = request.response.getRootName();

            if (stageName.equalsIgnoreCase("CheckContainers"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_CHECK_CONTAINERS);
                buildCheckContainersResponse(request);
                // Only the exact text "0", compared without case, ends the flow; a value such as
                // "1" continues the exchange.
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "CheckContainers");
                }
            }
            else if (stageName.equalsIgnoreCase("InstallSPContainer"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_INSTALL_SP_CONTAINER);
                installSpContainer(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    // If provisioning started, the reply waits for completeInstallSpContainer. If
                    // it could not start, the Error instructions go back to the service now.
                    if (state != FsmState.eInstallingSpContainer)
                    {
                        // Only send back the response now if provisioning could not be started.
                        processResponse(request, "InstallSPContainer");
                    }
                }
            }
            else if (stageName.equalsIgnoreCase("BeginSPAuth"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_BEGIN_SP_AUTHENTICATION);
                // failBeginSpAuth runs the stage's commands and sets the fail status only if they
                // fail.
                failBeginSpAuth(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "BeginSPAuth");
                }
            }
            else if (stageName.equalsIgnoreCase("Authenticate"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_AUTHENTICATE);
                failAuthenticate(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "Authenticate");
                }
            }
            else if (stageName.equalsIgnoreCase("Provision"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_PROVISION);
                failProvision(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "Provision");
                }
            }
            else if (stageName.equalsIgnoreCase("CMPCommands"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_CONTENT_COMMANDS);
                failContentCommands(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "CMPCommands");
                }
            }
            else if (stageName.equalsIgnoreCase("Delivery"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_DELIVERY);
                finishDelivery(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "Delivery");
                }
            }
            else if (stageName.equalsIgnoreCase("Complete"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_COMPLETE);
                finishComplete(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    processResponse(request, "Complete");
                }
            }
            else if (stageName.equalsIgnoreCase("Deprovision"))
            {
                notifyClientProgress(ClientState.SERVICE_MANAGER_DEPROVISION);
                deprovision(request);
                if (request.response.getFirstMoreCommand().equalsIgnoreCase("0"))
                {
                    returnToIdle();
                    reportResult(request.status, request.statusDescription);
                }
                else
                {
                    if (state != FsmState.eUninstallingSpContainer)
                    {
                        // Only send back the response now if deprovisioning was not started.
                        processResponse(request, "Deprovision");
                    }
                }
            }
            else if (stageName.equalsIgnoreCase("Error"))
            {
                // We have an error from the MyTAM service.
                returnToIdle();

                // Look at the returned error code and map to a status response for the client.
                if (request.response.getErrorCodes().size() > 0)
                {
                    String faultCode = request.response.getErrorCodes().get(0);
                    if (faultCode.equalsIgnoreCase("NO_LICENCES_AVAILABLE"))
                    {
                        reportResult(StatusResult.NO_LICENCES_AVAILABLE, "No licences are available to service the request");
                    }
                    else if (faultCode.equalsIgnoreCase("SERVICE_LOCKED_OUT"))
                    {
                        reportResult(StatusResult.SERVICE_LOCKED_OUT, "The requested service has become locked");
                    }
                    else if (faultCode.equalsIgnoreCase("APP_VERSION_DISABLED"))
                    {
                        reportResult(StatusResult.APP_VERSION_DISABLED, "The requested App ID version has been disabled");
                    }
                    else if (faultCode.equalsIgnoreCase("APP_CUSTREF_DISABLED"))
                    {
                        reportResult(StatusResult.APP_CUSTREF_DISABLED, "The requested App ID customer reference has been disabled");
                    }
                    else if (faultCode.equalsIgnoreCase("CLIENT_VERSION_NOT_SUPPORTED"))
                    {
                        reportResult(StatusResult.CLIENT_VERSION_NOT_SUPPORTED, "This version of the client library is not supported by the MyTAM server");
                    }
                    else if (faultCode.equalsIgnoreCase("TA_NOT_READY"))
                    {
                        // TA_NOT_READY is reported with the same status and text as
                        // APP_VERSION_DISABLED.
                        reportResult(StatusResult.APP_VERSION_DISABLED, "The requested App ID version has been disabled");
                    }
                    else if (faultCode.equalsIgnoreCase("INVALID_APP_ID_VERSION_SUPPLIED"))
                    {
                        reportResult(StatusResult.INVALID_APP_ID_VERSION_SUPPLIED, "The requested App Id Version is invalid");
                    }
                    else if (faultCode.equalsIgnoreCase("INVALID_CUSTREF_SUPPLIED"))
                    {
                        reportResult(StatusResult.INVALID_CUSTREF_SUPPLIED, "The requested Custref is invalid");
                    }
                    else
                    {
                        // Error codes not listed above are reported with the code itself as the
                        // description.
                        reportResult(StatusResult.INVALID_SERVICE_MANAGER_MESSAGE, faultCode);
                    }
                }
                else
                {
                    reportResult(StatusResult.INVALID_SERVICE_MANAGER_MESSAGE, "Service Manager Error received without an error code");
                }
            }
            else
            {
                // We received the XML but it contained an unexpected stage name so prepare to relay an error to the service manager.
                request.statusDescription = "Unrecognised stage name in SM command data";
                request.responseData = buildErrorInstructions(request);
                Logger2.error(request.statusDescription + ": " + stageName);

                // The error reply is sent under the unknown stage name before the machine returns
                // to idle. The service's answer to it therefore arrives in eIdle, where it has no
                // action.
                processResponse(request, stageName);

                returnToIdle();
                reportResult(StatusResult.INVALID_SERVICE_MANAGER_MESSAGE, request.statusDescription + ": " + stageName);
            }
        }
        else
        {
            // We don't throw an exception here as we need to send the error response back to the SM.
            request.statusDescription = "Malformed XML in SM command data";
            // Parsing failed, so there is no DOM to insert into, and the Error element is written
            // as a bare string.
            request.responseData = "<Error>" + request.statusDescription + "</Error>";
            Logger2.error(request.statusDescription + ": " + request.commandData);

            processResponse(request, "XML Error");

            returnToIdle();
            reportResult(StatusResult.INVALID_SERVICE_MANAGER_MESSAGE, request.statusDescription + ": " + request.commandData);
        }
    }

    /**
     * Used after an SP container install. It reads the structure for the first SPID from RootPA
     * and adds its State under SPContainer. Any exception, including a missing or malformed SPID,
     * sets statusDescription to the exception message and prepares Error instructions.
     */
    public void fillSpContainerStatus(FsmRequest request)
    {
        try
        {
            String spidText = request.response.getSpids().get(0);
            Integer spid = Integer.decode(spidText);
            com.a.a.a.a.o spStructure = rootPa.getSPContainerStructure(spid);
            if (spStructure != null)
            {
                com.a.a.a.a.l spState = spStructure.a();
                String state = spContainerStateName(spState);

                // We have the state so we can send back response object for the MyTAM service.
                // Check we don't have an error message to send back to MyTAM Service
                if (!request.error)
                {
                    request.responseData = setSpContainerState(request, state);
                }
                else
                {
                    // The returned text is discarded here. The reply that is sent is the error
                    // document built by buildErrorInstructions from the same request.document.
                    setSpContainerState(request, state);
                    request.responseData = buildErrorInstructions(request);
                }
            }
            else
            {
                throw new TamException("Cannot read SP Container structure");
            }
        }
        catch (Exception e)
        {
            request.statusDescription = e.getMessage();
            request.responseData = buildErrorInstructions(request);
        }
    }

    // Run the main thread message loop.
    @Override
    public final void run()
    {
        // Each pass takes the head of the queue under this object's monitor, waiting while the
        // queue is empty, and then runs the action that the current state's table gives for the
        // event. Actions run outside the monitor, so enqueue calls from other threads never wait
        // for a stage to finish.
        while (running)
        {
            try
            {
                FsmRequest request = null;
                synchronized(this)
                {
                    if (queue.isEmpty())
                    {
                        // The notifyAll in enqueue wakes this wait.
                        wait();
                    }

                    // The queue is first in, first out: events are handled in the order they were
                    // posted.
                    request = queue.get(0);
                    queue.remove(0);
                }

                FsmEvent event = request.event;
                Logger2.debug("FSM thread: [" + state.name() + "][" + event.name() + "]");
                // eExit leaves the loop before any table lookup, whatever the current state.
                if (event == FsmEvent.eExit)
                {
                    break;
                }

                // Depending on current state, the processing is different.
                switch (state)
                {
                    case eDisconnected:
                        runAction(disconnectedActions[event.ordinal()], request);
                        break;

                    case eIdle:
                        runAction(idleActions[event.ordinal()], request);
                        break;

                    case eSynchronising:
                        runAction(synchronisingActions[event.ordinal()], request);
                        break;

                    case eProcessing:
                        runAction(processingActions[event.ordinal()], request);
                        break;

                    case eInstallingSpContainer:
                        runAction(installingActions[event.ordinal()], request);
                        break;

                    case eUninstallingSpContainer:
                        runAction(uninstallingActions[event.ordinal()], request);
                        break;

                    default:
                        break;
                }
            }
            catch (InterruptedException e)
            {
                // The loop carries on while running is still true.
                Logger2.error("InterruptedException: " + e.getMessage());
            }
            catch (Throwable t)
            {
                // Keep the thread alive after an unexpected error and return to idle.
                Logger2.error("Exception: " + t.getMessage());
                t.printStackTrace();
                // This covers runtime failures inside a stage, such as an empty SPID list in
                // installSpContainer. The client gets a generic error, and the machine is then
                // forced back to idle.
                reportResult(StatusResult.SERVICE_MANAGER_ERROR, "An error was detected by the MyTAM library.  See log file for details.");
                returnToIdle();
            }
        }
    }

    public void fillSpContainerState(FsmRequest request)
    {
        try
        {
            String spidText = request.response.getSpids().get(0);
            Integer spid = Integer.decode(spidText);
            com.a.a.a.a.o spStructure = rootPa.getSPContainerStructure(spid);
            if (spStructure != null)
            {
                com.a.a.a.a.l spState = spStructure.a();
                String state = spContainerStateName(spState);

                // We have the state so we can send back response object for the MyTAM service.
                // Check we don't have an error message to send back to MyTAM Service
                if (!request.error)
                {
                    request.responseData = setSpContainerState(request, state);
                }
                else
                {
                    // As in fillSpContainerStatus, the state text is discarded and the reply
                    // becomes the error document built from the same request.document.
                    setSpContainerState(request, state);
                    request.responseData = buildErrorInstructions(request);
                }
            }
            else
            {
                throw new TamException("Cannot read SP Container structure");
            }
        }
        catch (Exception e)
        {
            request.statusDescription = e.getMessage();
            request.responseData = buildErrorInstructions(request);
        }
    }

    // Add the specified request to our pending list of requests.
    public synchronized final void enqueue(FsmRequest request)
    {
        // Callable from any thread because it shares the monitor with the take step in run. queue
        // exists only after connectAndStart, so an earlier call throws NullPointerException.
        queue.add(request);
        notifyAll();
    }

    /**
     * Answers a local requestInformation call without contacting the service. It parses the
     * synthetic XML and reports the status XML itself as the result description. The state does
     * not change, and if parsing fails nothing is reported.
     */
    protected void completeCheckContainers(FsmRequest request)
    {
        SmResponse response = SmResponse.parse(request.commandData);
        if (response != null)
        {
            // Keep an in-memory copy too.
            request.response = response;

            // And also parse into the DOM for easy manipulation by us.
            request.document = XmlUtils.parseDocument(request.commandData);

            buildCheckContainersResponse(request);

            reportResult(StatusResult.SUCCESS, request.responseData);
        }
    }
}
