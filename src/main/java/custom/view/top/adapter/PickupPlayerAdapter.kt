/*
 * Fills a RecyclerView list of featured players, where each row shows a photo, name, reading,
 * position label and number, followed by either a pitching or a batting stat block.
 * setPickupPlayerList replaces the backing list and rebinds every row, and onBindViewHolder then
 * hands each PickupPlayer to the inner ViewHolder. The holder uses the adapter's private helpers
 * to turn the position code into a label and the rate strings into fixed-decimal text, and it
 * shows "-" for a missing stat.
 */
package custom.view.top.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.ItemPickupPlayerBinding
import custom.view.top.model.PickupPlayer
import custom.view.top.model.PickupPlayerType

/**
 * ピックアップ選手のアダプター
 */
class PickupPlayerAdapter : RecyclerView.Adapter<PickupPlayerAdapter.ViewHolder>() {

    private var pickupPlayerList: List<PickupPlayer> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPickupPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pickupPlayer = pickupPlayerList[position]
        holder.onBind(pickupPlayer)
    }

    override fun getItemCount(): Int = pickupPlayerList.size

    /**
     * Stores a new list built from the argument, so later changes to the caller's list do not
     * reach the adapter until this is called again, then rebinds every row.
     */
    fun setPickupPlayerList(pickupPlayerList: List<PickupPlayer>) {
        this.pickupPlayerList = pickupPlayerList.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Maps a position code to its label by comparing it with each PickupPlayerType's position, and
     * any code that matches none of the four gives an empty label.
     */
    private fun getPositionTitle(context: Context, position: Int): String {
        return when (position) {
            PickupPlayerType.PITCHER.position -> { // 投手
                context.getString(R.string.lion_home_pickup_player_pitcher)
            }
            PickupPlayerType.CATCHER.position -> { // 捕手
                context.getString(R.string.lion_home_pickup_player_catcher)
            }
            PickupPlayerType.INFIELDER.position -> { // 内野手
                context.getString(R.string.lion_home_pickup_player_infielder)
            }
            PickupPlayerType.OUTFIELDER.position -> { // 外野手
                context.getString(R.string.lion_home_pickup_player_outfielder)
            }
            else -> ""
        }
    }

    /**
     * 防御率を小数点第2位にする
     * ＜引数＞「Double」フォーマットする数値
     * ＜戻り値＞「String」変換後の文字列
     */
    private fun formatERARate(eraRate: Double): String {
        // String.format follows the default locale, so a locale with a decimal comma gives "2,50"
        // for 2.5, and replacing the comma keeps the dot form "2.50".
        val formatted = String.format( "%.2f", eraRate)
        return formatted.replace(",", ".")
    }

    /**
     * 打撃成績の打率を小数点第3位にする
     * ＜引数＞「Double」フォーマットする打率
     * ＜戻り値＞「String」変換後の文字列
     */
    private fun formatBattingAverageRate(battingAverageRate: Double): String {
        // Values below 1 lose their first character, the leading zero, so 0.3125 becomes "0.313"
        // and then ".313", while values of 1 or more keep it, so 1.0 gives "1.000".
        return if (battingAverageRate < 1) {
            val formatted = String.format( "%.3f", battingAverageRate)
            formatted.drop(1).replace(",", ".")
        } else {
            val formatted = String.format( "%.3f", battingAverageRate)
            formatted.replace(",", ".")
        }
    }

    inner class ViewHolder(private val binding: ItemPickupPlayerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(pickupPlayer: PickupPlayer) {
            // The same fallback image covers both the loading state and a failed load.
            Glide.with(binding.ivPickupPlayer)
                .load(pickupPlayer.image)
                .placeholder(R.drawable.lion_pickup_player_no_img)
                .error(R.drawable.lion_pickup_player_no_img)
                .into(binding.ivPickupPlayer)

            binding.tvName.text = pickupPlayer.name ?: ""
            binding.tvNameFurigana.text = pickupPlayer.furigana ?: ""
            // A null position is passed as 0 and gets the label for code 0, or an empty label if 0
            // matches no type.
            binding.tvPosition.text = getPositionTitle(itemView.context, pickupPlayer.position ?: 0)
            binding.tvNumber.text = pickupPlayer.playerNumber ?: ""

            // 1.投手の場合は成績が異なる
            if (pickupPlayer.position != null &&
                pickupPlayer.position == PickupPlayerType.PITCHER.position) {
                // Both blocks have their visibility set on every bind because holders are
                // recycled, and setting only one would let a reused row keep the other player
                // type's block.
                binding.clBatter.visibility = View.GONE
                binding.clPitcher.visibility = View.VISIBLE
                binding.tvERARate.text = pickupPlayer.era?.let { formatERARate(it.toDouble()) }
                                                            ?: "-"
                // The g field fills appearances here and games played in the batting branch.
                binding.tvNumberOfPitchAppearances.text = pickupPlayer.g ?: "-"
                binding.tvNumberOfWins.text = pickupPlayer.w ?: "-"
                binding.tvNumberOfLosses.text = pickupPlayer.l ?: "-"
                binding.tvNumberOfHolds.text = pickupPlayer.hld ?: "-"
                binding.tvNumberOfSaves.text = pickupPlayer.sv ?: "-"

            } else {
                binding.clBatter.visibility = View.VISIBLE
                binding.clPitcher.visibility = View.GONE
                // As with era, a non-null avg is parsed and shortened by formatBattingAverageRate,
                // and null shows "-".
                binding.tvBattingAverageRate.text = pickupPlayer.avg?.let { formatBattingAverageRate(it.toDouble()) }
                                                                     ?: "-"
                binding.tvNumberOfGamesPlayed.text = pickupPlayer.g ?: "-"
                binding.tvNumberOfHits.text = pickupPlayer.h ?: "-"
                binding.tvNumberOfHomeRun.text = pickupPlayer.hr ?: "-"
                binding.tvNumberOfRBI.text = pickupPlayer.rbi ?: "-"
                binding.tvNumberOfStolenBases.text = pickupPlayer.sb ?: "-"
            }
        }
    }
}
