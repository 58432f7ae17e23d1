package drawplot;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Provides the RMI interface for calling the contouree function in the MATLAB 
 * code. The interface extends the <code>Poolable</code> 
 * interface. 
 */
public interface DrawPlotClassRemote extends Poolable
{

    /**
     * Dispose of the <code>DrawPlotClassRemote</code> instance.
     * @throws RemoteException An error has occurred during the function call.
     */
    public void dispose() throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>contouree</code> function.
     * 
     * @param rhs Variable length list of input parameters.
     * @return Variable length list of output parameters.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] contouree(Object... rhs) throws RemoteException;
}
